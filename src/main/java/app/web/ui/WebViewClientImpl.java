/*
 * Steers a WebView whose helper views live in webHolder. onPageStarted and onPageFinished move
 * webProgress to 0 and 100. onReceivedError creates or reveals webErrorMsg and hides the WebView,
 * and onPageFinished shows the WebView again only while that error view is absent or hidden. Both
 * public fields are dereferenced here without a null check, so they must be assigned before the
 * WebView calls back.
 */
package app.web.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydetro.bookreader.R;

import web.WebViewHolder;

import java.lang.ref.WeakReference;

/**
 * Keeps http(s) links in the page, hands other schemes to the system, shows the error view when
 * the page itself fails, and asks before loading past a certificate error. activityRef and
 * webHolder are set from outside.
 */
public final class WebViewClientImpl extends WebViewClient {
    /**
     * Weak so this client does not keep the activity alive; get() returns null once it is
     * collected, and the raw type is why each use casts to Activity.
     */
    public WeakReference activityRef;
    /**
     * Carries the optional progress view and the lazily created error view that these callbacks
     * share.
     */
    public WebViewHolder webHolder;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        // With the activity gone nothing is launched, but true is still returned so the WebView
        // does not try to load the scheme itself.
        Activity activity = (Activity) activityRef.get();
        if (activity != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                // startActivity throws when no installed app handles the scheme; catching it means
                // the navigation simply stops.
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Reset on every new load; webProgress is optional, so a missing bar is skipped.
        if (webHolder.webProgress != null) {
            webHolder.webProgress.setWebProgress(0);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webHolder.webProgress != null) {
            webHolder.webProgress.setWebProgress(100);
        }
        // After a main-frame error this callback must not uncover the WebView, so it is shown only
        // when no error view exists or that view is not visible.
        if (webHolder.webErrorMsg == null || webHolder.webErrorMsg.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failed subresources such as images or scripts leave the page as it is; only a failed
        // main document swaps in the error view.
        if (!request.isForMainFrame()) {
            return;
        }
        // The error view is made once, beside the WebView; tapping it reloads the page.
        if (webHolder.webErrorMsg == null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params, and addView then appends the view after the existing children, so the
            // WebView must already sit in a ViewGroup.
            View errorView = LayoutInflater.from(view.getContext()).inflate(R.layout.by_load_url_error, parent, false);
            errorView.setOnClickListener(new ClickDispatcher(webHolder, 0));
            parent.addView(errorView);
            webHolder.webErrorMsg = errorView;
        }
        webHolder.webErrorMsg.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the WebView's layout space while the error view shows.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Activity activity = (Activity) activityRef.get();
        // With no live activity to host the dialog, the load is cancelled rather than left waiting
        // for an answer.
        if (activity == null || activity.isFinishing()) {
            handler.cancel();
            return;
        }
        // Not cancelable, so the user must pick a button; each button passes the handler to
        // SslDialogListener with its own code, 0 for continue and 1 for cancel.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.web_ssl_error)
                .setPositiveButton(R.string.hearingcontinue, new SslDialogListener(handler, 0))
                .setNegativeButton(R.string.cancel, new SslDialogListener(handler, 1))
                .setCancelable(false)
                .show();
    }
}
