/*
 * Reports TradPlus banner ad events to analytics. Each click, impression and successful load is
 * sent with the ad source id and name and result ok. A failed load is sent with its message and
 * code. A click also records an ad as shown on InterstitialAdManager.
 */
package com.cydetro.bookreader.ui.activity

import app.ads.InterstitialAdManager
import app.util.AppUtils
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener

/**
 * Banner 广告事件统计：展示、点击和加载结果。
 */
class BannerAdTracker : BannerAdListener() {

    override fun onAdClicked(tpAdInfo: TPAdInfo) {
        super.onAdClicked(tpAdInfo)
        AppUtils.trackEventWithThreeParams("ggad_banner_click", "place_id", tpAdInfo.adSourceId, "result", "ok", "ad_from", tpAdInfo.adSourceName)
        InterstitialAdManager.getInstance()
        InterstitialAdManager.recordAdShown()
    }

    override fun onAdImpression(tpAdInfo: TPAdInfo) {
        super.onAdImpression(tpAdInfo)
        AppUtils.trackEventWithThreeParams("ggad_banner_show", "place_id", tpAdInfo.adSourceId, "result", "ok", "ad_from", tpAdInfo.adSourceName)
    }

    override fun onAdLoadFailed(error: TPAdError?) {
        super.onAdLoadFailed(error)
        error?.let {
            // The result reads as fail-<message> code:<code>; a null error sends no event.
            AppUtils.trackEventWithOneParam("ggad_banner_load", "result", "fail-" + it.errorMsg + " code:" + it.errorCode)
        }
    }

    override fun onAdLoaded(tpAdInfo: TPAdInfo) {
        super.onAdLoaded(tpAdInfo)
        AppUtils.trackEventWithThreeParams("ggad_banner_load", "place_id", tpAdInfo.adSourceId, "result", "ok", "ad_from", tpAdInfo.adSourceName)
    }
}
