package com.cydetro.bookreader.hear;

import android.view.View;

import app.util.AppUtils;

/**
 * One listener class serves several dialog buttons; the action code fixed at construction picks
 * the branch.
 */
public final class DownloadDialogClickListener implements View.OnClickListener {
    public final int action;
    public final DownloadHearResourceDialog dialog;

    public DownloadDialogClickListener(DownloadHearResourceDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        DownloadHearResourceDialog dialog = this.dialog;
        // 0 closes the dialog, 1 retries, anything else starts the download
        switch (i) {
            case 0:
                dialog.dismiss();
                AppUtils.trackEventWithOneParam("du_listen_down_click", "can", "close");
                break;
            case 1:
                // Retry and download both start the download with its defaults; only the tracked event value
                // differs, retry versus down.
                dialog.getManager().checkOrDownloadResources();
                AppUtils.trackEventWithOneParam("du_listen_down_click", "can", "retry");
                break;
            default:
                dialog.getManager().checkOrDownloadResources();
                AppUtils.trackEventWithOneParam("du_listen_down_click", "can", "down");
                break;
        }
    }
}
