/*
 * Builds JavaScript calls to window.omidBridge methods and runs them in a WebView. callJsMethod
 * assembles the script and moves to the WebView's handler thread when called from another looper.
 * runScript executes the script, and falls back to loading a javascript: URL if evaluateJavascript
 * throws IllegalStateException.
 */
package app.omid.session;

import common.TaskQueue;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

public final class JsBridge {

    public static final JsBridge INSTANCE = new JsBridge();

    /**
     * Does nothing for a null WebView or a null or empty script; otherwise it evaluates the script
     * without a result callback.
     */
    public static void runScript(final WebView webView, final String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }

        try {
            webView.evaluateJavascript(script, null);
        } catch (IllegalStateException e) {
            webView.loadUrl("javascript: " + script);
        }
    }

    public final void callJsMethod(final WebView webView, final String methodName, final Object... args) {
        if (webView == null) {
            return;
        }

        final StringBuilder sb = new StringBuilder(128);
        // The call is wrapped in an undefined check so that pages without the bridge skip it; for
        // example, "setState" with args "foregrounded" and null yields
        // if(window.omidBridge!==undefined){omidBridge.setState("foregrounded",null)}.
        sb.append("if(window.omidBridge!==undefined){omidBridge.").append(methodName).append("(");

        if (args.length > 0) {
            for (Object arg : args) {
                if (arg == null) {
                    sb.append("null");
                } else if (arg instanceof String) {
                    // JSON objects are passed as-is, plain strings get quoted
                    final String argStr = arg.toString();
                    if (!argStr.startsWith("{")) {
                        sb.append('"').append(argStr).append('"');
                    } else {
                        sb.append(argStr);
                    }
                } else {
                    // Non-string values are appended through their toString form, so numbers and
                    // booleans appear as bare literals.
                    sb.append(arg);
                }

                sb.append(",");
            }

            // Removes the comma left after the last argument; with zero args this step is skipped
            // and the script ends as methodName().
            sb.setLength(sb.length() - 1);
        }

        sb.append(")}");
        final String script = sb.toString();
        final Handler handler = webView.getHandler();
        // Run on the WebView's own thread
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new TaskQueue(this, 1, webView, script));
        } else {
            JsBridge.runScript(webView, script);
        }
    }
}
