/*
 * Connects a WebView held in a WebViewHolder to its hosting activity. It feeds load progress into
 * a WebProgress bar, reveals the page at 100 unless the error view is up, forwards titles to an
 * ActivityCallback, opens an image chooser for file inputs, and moves video into a fullscreen
 * holder on the decor view. The activity is reached through a weak reference, and each handler
 * that needs it returns early once it is gone or finishing. viewHolder and activityRef must be set
 * before callbacks arrive, while listener may stay null.
 */
package app.web.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cydetro.bookreader.ui.activity.ActivityCallback;
import com.cydetro.bookreader.widget.web.ByFullscreenHolder;
import com.cydetro.bookreader.widget.web.WebProgress;

import web.WebViewHolder;

import java.lang.ref.WeakReference;

public final class BrowserChromeClient extends WebChromeClient {
    public View customView;
    public View loadingView;
    public CustomViewCallback customViewCallback;
    public ByFullscreenHolder fullscreenHolder;
    /** The page's file input waiting for the chooser's result; WebActivity.onActivityResult answers it. */
    public ValueCallback<Uri[]> filePathCallback;

    /** 视频默认封面 */
    @Override
    public Bitmap getDefaultVideoPoster() {
        // 防止空指针, 给它一张默认的图片
        if (super.getDefaultVideoPoster() == null) {
            WebView webView = (WebView) viewHolder.webView;
            // When the platform supplies no poster, a bundled bitmap is decoded through the
            // WebView's resources and returned instead.
            return BitmapFactory.decodeResource(webView.getResources(), 2131558453);
        }
        return super.getDefaultVideoPoster();
    }
    @Override
    public View getVideoLoadingProgressView() {
        // The loading view is inflated once and reused for every later request.
        if (loadingView == null) {
            WebView webView = (WebView) viewHolder.webView;
            LayoutInflater inflater = LayoutInflater.from(webView.getContext());
            loadingView = inflater.inflate(2131427374, null);
        }
        return loadingView;
    }

    /** 退出全屏模式 */
    @Override
    public void onHideCustomView() {
        Activity activity = (Activity) activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return; //Activity已结束, 界面无需更新
        }
        if (customView == null) {
            return; //全屏视图为空时, 无需处理
        }

        // 退出全屏模式, 回到竖屏模式
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Teardown order: hide and detach the video view, then remove the holder from the decor
        // view. Next, clear customView so a later onShowCustomView is accepted. Finally, tell the
        // WebView through the saved callback and show the page again.
        customView.setVisibility(View.GONE);
        if (fullscreenHolder != null) {
            fullscreenHolder.removeView(customView);
            fullscreenHolder.setVisibility(View.GONE);
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(fullscreenHolder);
        }
        customView = null;
        // customViewCallback is set together with customView in onShowCustomView, so it is present
        // whenever this point is reached.
        customViewCallback.onCustomViewHidden();
        ((WebView) viewHolder.webView).setVisibility(View.VISIBLE);
    }

    public ActivityCallback listener;

    public WeakReference activityRef;

    public WebViewHolder viewHolder;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // 更新进度条, 如 newProgress 为 64 即加载了 64%
        WebProgress webProgress = (WebProgress) viewHolder.webProgress;
        if (webProgress != null) {
            webProgress.setWebProgress(newProgress);
        }
        WebView webView = (WebView) viewHolder.webView;
        View errorView = (View) viewHolder.webErrorMsg;
        // 加载完成且错误页未显示时, 显示网页
        if (webView != null && errorView != null
                && webView.getVisibility() == View.INVISIBLE
                && errorView.getVisibility() == View.GONE
                && newProgress == 100) {
            // The page is only revealed from INVISIBLE, so a WebView that is already VISIBLE or
            // GONE is left as it is.
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener == null) return;
        View errorView = (View) viewHolder.webErrorMsg;
        // 错误页显示中, 标题改为错误提示
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            // The error view wins over the page title, so a failed load shows the fixed error text
            // instead.
            title = "网页无法打开";
        }
        listener.updateTitle(title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        Activity activity = (Activity) activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return true; //Activity已结束, 界面无需更新
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择");

        this.filePathCallback = filePathCallback;
        activity.startActivityForResult(chooserIntent, 2);
        // Returning true tells the WebView that this client now owns filePathCallback.
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // 视频播放时, 切换全屏
        Activity activity = (Activity) activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return; //Activity已结束, 界面无需更新
        }

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // 主画面变为不显示状态
        ((WebView) viewHolder.webView).setVisibility(View.INVISIBLE);
        // A second request while one video is fullscreen is refused at once through its own
        // callback, which keeps the first view in place.
        if (customView != null) { // 已有全屏视图, 不显示全屏视图画面
            callback.onCustomViewHidden();
            return;
        }

        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        // A new holder is built for each fullscreen session and added to the decor view, so it
        // covers the whole window; onHideCustomView removes it again.
        fullscreenHolder = new ByFullscreenHolder(activity);
        fullscreenHolder.addView(view);
        decorView.addView(fullscreenHolder);
        customView = view;
        customViewCallback = callback;
        fullscreenHolder.setVisibility(View.VISIBLE);
    }
}
