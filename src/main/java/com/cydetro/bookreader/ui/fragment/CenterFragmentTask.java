/*
 * Runs one of two deferred actions against a CenterFragment, chosen by the action code. Code 0
 * asks the fragment's presenter to load recommendations, and any other code offers the update
 * dialog.
 */
package com.cydetro.bookreader.ui.fragment;

import android.content.Context;

import app.presenter.RecommendPresenter;
import app.ui.dialog.UpdateDialog;

public final class CenterFragmentTask implements Runnable {

    public final int action;
    public final CenterFragment fragment;

    public CenterFragmentTask(CenterFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ((RecommendPresenter) fragment.presenter).loadRecommendations();
                break;
            default:
                final Context context = fragment.getContext();
                // A fragment with no context is skipped. Otherwise one dialog is created on first
                // use and kept on the fragment for later runs.
                if (context != null) {
                    if (fragment.updateDialog == null) {
                        fragment.updateDialog = new UpdateDialog(context, 0);
                    }
                    fragment.updateDialog.tryShowUpdate();
                }
                break;
        }
    }
}
