/*
 * Runs one deferred UI step chosen by its action code: 0 preloads the second interstitial ad for a
 * ReadActivity, 1 tells the ReadActivity's chapter loader to load, and any other value focuses the
 * search field of a SearchBookActivity and raises the keyboard. The activity must have the type
 * its action casts to.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ads.InterstitialAdManager;
import com.cydetro.bookreader.base.BaseActivity;
import app.dispatch.ChapterLoader;

public final class DelayedUiTask implements Runnable {
    public final int action;
    public final BaseActivity activity;

    public DelayedUiTask(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = activity;
        switch(this.action) {
            case 0: {
                int n = ReadActivity.DEFAULT_MODE;
                InterstitialAdManager.getInstance().preloadSecondAd(((ReadActivity)baseActivity));
                return;
            }

            case 1: {
                ChapterLoader replacementBookController = ((ReadActivity)baseActivity).readController;
                // The loader may still be unset when this runs, in which case nothing loads.
                if (replacementBookController != null) {
                    replacementBookController.load();
                }
                return;
            }
            default: {
                View editText = ((SearchBookActivity)baseActivity).searchEdittext;
                if (editText != null) {
                    // The view is made focusable first because requestFocus does nothing on a view
                    // that cannot take focus.
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager)editText.getContext().getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(editText, 2);
                    }
                }
            }
        }
    }
}
