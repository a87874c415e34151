package com.tp.adx.sdk.ui;

import com.tp.adx.sdk.event.InnerSendEventMessage;

/** Stand-in for an ad / analytics SDK internal (not served; the ad services are not rebuilt), with the members the bundled SDK code in ads.sdk.bridge.MultiTypeHolder calls: the full-screen ad page, its tap position (X, Y), its event reporter (d) and c(url), which opens a tapped link. */
public class InnerActivity {
    /** Impression rule (B), views shown (W), close views (g, h); conduct image: shown flag H, url J, view Q (app/tasks/BackgroundTask 10, 11). */
    public Object B;
    public int W;
    public android.view.View g;
    public android.view.View h;
    public boolean H;
    public String J;
    public com.tp.adx.sdk.ui.views.InnerConductView Q;
    public float X;
    public float Y;
    public InnerSendEventMessage d;

    public void c(String url) {
    }
}
