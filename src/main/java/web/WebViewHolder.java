package web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cydetro.bookreader.widget.web.WebProgress;

/**
 * The views of one web page: the WebView, its progress bar, the error view shown when the page
 * can't load, the chrome client and the video loading view. The clients and WebActivity share it.
 */
public final class WebViewHolder {
    public WebView webView;
    public WebProgress webProgress;
    public View webErrorMsg;
    public WebChromeClient chromeClient;
    public View loadingView;
}
