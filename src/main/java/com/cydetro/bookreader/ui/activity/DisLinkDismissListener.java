/*
 * Finishes the DisLinkActivity it holds as soon as the attached dialog is dismissed, whether by a
 * button, a back press or code.
 */
package com.cydetro.bookreader.ui.activity;

import android.content.DialogInterface;

/**
 * 对话框关闭时结束 DisLinkActivity
 */
public final class DisLinkDismissListener implements DialogInterface.OnDismissListener {
    public final DisLinkActivity activity;

    public DisLinkDismissListener(DisLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int LINKTYPE = DisLinkActivity.DEFAULT_FLAG;
        activity.finish();
    }
}
