package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;

/**
 * Stand-in for the TradPlus banner view (an ad service, not rebuilt). It stays empty and reports
 * every load as failed.
 */
public class TPBanner extends FrameLayout {
    private BannerAdListener listener;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String unitId) {
        if (listener != null) listener.onAdLoadFailed(new TPAdError(-1, "no ad: " + unitId));
    }
}
