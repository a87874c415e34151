package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;

/**
 * Stand-in for the TradPlus interstitial ad (an ad service, not rebuilt). It never loads or shows
 * an ad: every load reports failure to the listener and isReady() stays false.
 */
public class TPInterstitial {
    private final String unitId;
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onAdFailed(new TPAdError(-1, "no ad: " + unitId));
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity, String sceneId) {
    }
}
