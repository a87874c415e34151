/*
 * Answers an SSL error dialog button: type 0 lets the WebView go on with the page despite the
 * error, and any other type cancels the load.
 */
package app.web.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslDialogListener implements DialogInterface.OnClickListener {
    private final int type;
    private final SslErrorHandler handler;

    public SslDialogListener(SslErrorHandler handler, int type) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                // 继续加载
                handler.proceed();
                break;
            default:
                handler.cancel();
                break;
        }
    }
}
