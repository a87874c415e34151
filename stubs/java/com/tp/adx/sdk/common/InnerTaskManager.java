package com.tp.adx.sdk.common;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the TradPlus ADX task manager (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class InnerTaskManager {
    private static final InnerTaskManager instance = new InnerTaskManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static InnerTaskManager getInstance() {
        return instance;
    }

    public void runOnMainThread(Runnable task) {
        handler.post(task);
    }

    public Handler getThreadHandler() {
        return handler;
    }
}
