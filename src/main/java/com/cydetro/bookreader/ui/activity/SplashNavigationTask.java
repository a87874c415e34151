/*
 * Deferred exit from the splash screen: action 0 shows an interstitial ad tagged with an event
 * name, any other value opens MainActivity, and both close the splash screen.
 */
package com.cydetro.bookreader.ui.activity;

import android.content.Intent;

import app.ads.InterstitialAdManager;

public final class SplashNavigationTask implements Runnable {
    public final int action;
    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity splashActivity, int action) {
        this.action = action;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = activity;
        switch(this.action) {
            case 0: {
                int n = SplashActivity.DEFAULT_COUNT;
                InterstitialAdManager.getInstance().showAd(splashActivity, "ggad_insert_window_show");
                splashActivity.finish();
                return;
            }
            default: {
                int n2 = SplashActivity.DEFAULT_COUNT;
                // Finishing after starting MainActivity removes the splash screen from the back
                // stack, so Back from the main screen does not return to it.
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                splashActivity.finish();
            }
        }
    }
}
