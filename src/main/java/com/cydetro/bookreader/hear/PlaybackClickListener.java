package com.cydetro.bookreader.hear;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import event.LocalRefreshEvent;

public final class PlaybackClickListener implements View.OnClickListener {
    public final int action;

    public PlaybackClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Action 0 does nothing; every other action posts a LocalRefreshEvent with false to the event
        // hub.
        switch (i) {
            case 0:
                break;
            default:
                EventBus.getDefault().post(new LocalRefreshEvent(false));
                break;
        }
    }
}
