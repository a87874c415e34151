package com.bytedance.sdk.openadsdk.core.NXR.ZU;

import android.os.Handler;

/** Stand-in for the Pangle ad SDK's video player (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class lk {
    public Object player;
    public Handler handler;
    public long position;
    public long duration;
    public boolean playing;
    public boolean released;
    public long lastPosition = Long.MIN_VALUE;
    public boolean stalled;
    public long stallDuration;
    public long totalStallTime;
    public int stallCount;
    public int checkInterval = 200;

    public long kqm() {
        return position;
    }

    public boolean lc() {
        return playing;
    }

    public long VVE() {
        return duration;
    }

    public boolean LD() {
        return released;
    }
}
