package com.cydetro.bookreader.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReadActivityRefreshTask implements Function0<Unit> {
    public final ReadActivity activity;

    public ReadActivityRefreshTask(ReadActivity readActivity) {
        this.activity = readActivity;
    }

    /**
     * Starts listening on the activity and returns Unit, because Function0 requires a result
     * object.
     */
    @Override  // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int n = ReadActivity.DEFAULT_MODE;
        activity.startListening();
        return Unit.INSTANCE;
    }
}
