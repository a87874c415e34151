/*
 * Hosts a WebView, built in code inside the container frame, for the page named by the URL extra.
 * initData creates a WebViewHolder and fills it with the WebView, a thin progress bar, a
 * BrowserChromeClient and a WebViewClientImpl. It then loads the URL and stores the holder in
 * webHolder last. onBackPressed and onActivityResult reach the chrome client and WebView through
 * that holder, so they rely on initData having run. Back first leaves a custom view, then steps
 * back in page history, and only then closes the activity.
 */
package com.cydetro.bookreader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.web.ui.BrowserChromeClient;
import app.web.ui.WebViewClientImpl;
import app.holder.BasePresenter;
import web.WebViewHolder;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.widget.web.WebProgress;

import java.lang.ref.WeakReference;

public class WebActivity extends BaseActivity<BasePresenter> {
    public static final int DEFAULT_VALUE;
    /** The privacy policy page; the splash guide and the settings open it, and it gets its own title. */
    public static final String POLICY_URL = "https://privacy.example/policy";
    @BindView(R.id.container)
    FrameLayout container;
    public String url;
    @BindView(R.id.title)
    TextView tvTitle;

    /**
     * Assigned last in initData, where its chromeClient is set to a BrowserChromeClient and its
     * webView to a WebView, as the casts in the back and result handlers assume.
     */
    public WebViewHolder webHolder;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return 2131427368;
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void onBackPressed() {
        BrowserChromeClient browserChromeClient = (BrowserChromeClient) webHolder.chromeClient;
        // A non-null customView means the page has entered a custom view, so back hides that view
        // first and leaves the history untouched.
        if (browserChromeClient.customView != null) {
            browserChromeClient.onHideCustomView();
        } else if (((WebView) webHolder.webView).canGoBack()) {
            WebView webHolderWebView = (WebView) this.webHolder.webView;
            Object objLoadingView = this.webHolder.loadingView;
            // The holder's loading view, when present, is hidden before the WebView steps back one
            // page.
            if (objLoadingView != null) {
                ((View) objLoadingView).setVisibility(View.GONE);
            }
            webHolderWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BrowserChromeClient browserChromeClient = (BrowserChromeClient) webHolder.chromeClient;
        // The page gets the picked file, or null when the chooser was cancelled, so its next file input opens again.
        if (requestCode == 2 && browserChromeClient.filePathCallback != null) {
            browserChromeClient.filePathCallback.onReceiveValue(resultCode == RESULT_OK && data != null && data.getData() != null ? new Uri[] {data.getData()} : null);
            // Clearing the callback keeps a later result from answering a chooser request that has
            // already been answered.
            browserChromeClient.filePathCallback = null;
        }
    }

    @Override
    public final void initData() {
        this.url = getIntent().getStringExtra("URL");
        // Only the policy URL switches the title; any other URL keeps the layout's title.
        if (POLICY_URL.equals(this.url)) {
            this.tvTitle.setText(2131755489);
        }
        ViewGroup containerView = this.container;
        // -1 is MATCH_PARENT, so the frame fills the container in both directions.
        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        ActivityCallback callback = new ActivityCallback(this);
        int color = ContextCompat.getColor(this, 2131034167);
        String obj = this.url;
        WebViewHolder vh = new WebViewHolder();

        // The frame stacks the WebView and then the progress bar, which is added after it, so the
        // bar draws over the top edge of the page.
        FrameLayout frameLayout = new FrameLayout(this);
        WebView webView = new WebView(this);
        vh.webView = webView;
        frameLayout.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        vh.webProgress = new WebProgress(this);

        int i = (color != 0) ? color
                : 0;
        // setColor runs only when the resolved color resource is nonzero, and it passes the same
        // value as both arguments.
        if (i != 0) {
            ((WebProgress) vh.webProgress).setColor(i, i);
        } else if (!(TextUtils.isEmpty(null)) &&
                !(TextUtils.isEmpty(null))) {

            ((WebProgress) vh.webProgress).setColor(null, null);
        } else if (
                !(TextUtils.isEmpty(null)) &&
                        (TextUtils.isEmpty(null))) {

            ((WebProgress) vh.webProgress).setColor(null, null);
        }

        WebProgress progressBar = ((WebProgress) vh.webProgress);
        Context context = progressBar.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 3 dp to pixels, rounded to the nearest value: at density 2.75, 8.25 + 0.5 =
        // 8.75 truncates to 8 px; at density 2, 6.5 gives 6.
        progressBar.progressHeight = (int) ((density * ((float) 3)) + 0.5f);

        int dip2px2 = (int) ((frameLayout.getContext().getResources().getDisplayMetrics().density * (float) 3) + 0.5f);
        ((WebProgress) vh.webProgress).setVisibility(View.GONE);
        // The bar is added hidden and is made visible only after the load has been started below.
        frameLayout.addView(((WebProgress) vh.webProgress), new FrameLayout.LayoutParams(-1, dip2px2));
        containerView.addView(frameLayout, params);
        WebSettings webSettings = ((WebView) vh.webView).getSettings();

        // Pages run JavaScript and use DOM storage. Pinch zoom works without on-screen zoom
        // buttons, and the wide viewport plus overview mode fit wide pages to the screen width.
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Compatibility mode lets an HTTPS page load some HTTP content instead of blocking all of
        // it.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        BrowserChromeClient browserChromeClient = new BrowserChromeClient();
        browserChromeClient.activityRef = null;
        // The chrome client and the view client hold the activity only weakly, so the WebView's
        // clients do not keep a finished activity from being collected.
        browserChromeClient.activityRef = new WeakReference<>(this);
        browserChromeClient.viewHolder = vh;
        // The holder keeps the client so that onBackPressed and onActivityResult can reach its
        // customView and filePathCallback.
        vh.chromeClient = browserChromeClient;
        ((BrowserChromeClient) vh.chromeClient).listener = callback;
        ((WebView) vh.webView).setWebChromeClient((WebChromeClient) vh.chromeClient);

        WebViewClientImpl webViewClientImpl = new WebViewClientImpl();
        webViewClientImpl.activityRef = null;
        webViewClientImpl.activityRef = new WeakReference<>(this);
        webViewClientImpl.webHolder = vh;
        ((WebView) vh.webView).setWebViewClient(webViewClientImpl);

        boolean isEmpty = TextUtils.isEmpty(null);
        // On Android 5.1 and older, a URL ending in mp4 is wrapped in a small HTML page with an
        // autoplaying video element and loaded as data. The URL is HTML-escaped before it goes
        // into the src attribute.
        if (!TextUtils.isEmpty(obj) && obj.endsWith("mp4") && Build.VERSION.SDK_INT <= 22) {
            WebView webView0 = ((WebView) vh.webView);
            obj = "<html><head><meta name=\"viewport\" pl_con=\"width=device-width\"><style type=\"text/css\" abt=\"234\"></style></head><body><video controls=\"\" autoplay=\"\" name=\"media\" style=\"display:block;width:100%;position:absolute;left:0;top:20%;\"><source src=\"" + TextUtils.htmlEncode(obj) + "\" type=\"video/mp4\"></video></body></html>";
            WebView webView1 = webView0;
            WebView webView2 = webView1;
            webView2.loadData(obj, "text/html", "UTF-8");
        } else {
            ((WebView) vh.webView).loadUrl(obj);
        }

        // Show the progress bar
        WebProgress progress = (WebProgress) vh.webProgress;
        if (progress != null) {
            progress.showing = true;
            progress.setVisibility(View.VISIBLE);
            progress.currentProgress = 0;
            progress.startAnim(false);
        }

        // Hide the loading view
        View loadingView = (View) vh.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // The holder is stored only after the page load has started; the back and result handlers
        // read it.
        webHolder = vh;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    /**
     * Only the back view closes the activity.
     */
    @OnClick
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back :
            finish();
            break;
            default:
                return;
    }
}
}
