package com.cydetro.bookreader.widget.refreshview;

/**
 * States of the XRefreshView header: pulled, ready to release, refreshing, finished.
 */
public enum XRefreshViewState {
    STATE_NORMAL, STATE_READY, STATE_REFRESHING, STATE_COMPLETE
}
