package com.cydetro.bookreader.ui.activity;

import function.Invokable;
import unit.UnitValue;

public final class ReadActivityRefreshTask implements Invokable {
    public final ReadActivity activity;

    public ReadActivityRefreshTask(ReadActivity readActivity) {
        this.activity = readActivity;
    }

    /**
     * Starts listening on the activity and returns UnitValue.VALUE, because Invokable requires a
     * result object.
     */
    @Override  // function.Invokable
    public final Object invoke() {
        int n = ReadActivity.DEFAULT_MODE;
        activity.startListening();
        return UnitValue.VALUE;
    }
}
