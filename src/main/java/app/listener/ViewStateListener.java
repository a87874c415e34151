package app.listener;

import app.ui.ContentViewHelper;

/**
 * Scroll-state callback of an XScrollView content; hands it to the ContentViewHelper.
 */
public final class ViewStateListener {
    public final ContentViewHelper helper;

    public ViewStateListener(ContentViewHelper helper) {
        this.helper = helper;
    }

    public void onScrollStateChanged(int state, boolean atBottom) {
        helper.onScrollStateChanged(state, atBottom);
    }
}
