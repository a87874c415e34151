package com.bytedance.sdk.component.OY;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Stand-in for the Pangle ad SDK's prioritised future (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class ebl<V> extends FutureTask<V> {
    public ebl(Callable<V> callable, int priority, int kind) {
        super(callable);
    }
}
