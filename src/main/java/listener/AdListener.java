/*
 * Turns interstitial callbacks into analytics events through AppUtils. A load reports ok with the
 * placement id, or fail with the error message and code. Clicks are logged under
 * ggad_insert_click, and a close reports nothing.
 */
package listener;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

import app.ads.InterstitialAdManager;
import app.util.AppUtils;

/** Reports the first interstitial slot's load, show and click results. */
public class AdListener implements InterstitialAdListener {
    public final InterstitialAdManager manager;

    public AdListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(TPAdInfo info) {
        AppUtils.trackEventWithTwoParams("ggad_insert_load", "place_id", info.adSourceId, "result", "ok");
    }

    @Override
    public void onAdFailed(TPAdError error) {
        AppUtils.trackEventWithOneParam("ggad_insert_load", "result", "fail-" + error.getErrorMsg() + " code:" + error.getErrorCode());
    }

    @Override
    public void onAdImpression(TPAdInfo info) {
        // The event name comes from manager.source rather than a fixed string, so each impression
        // is counted under whatever source the manager holds at that moment.
        AppUtils.trackEventWithTwoParams(manager.source, "place_id", info.adSourceId, "ad_from", info.adSourceName);
    }

    @Override
    public void onAdClicked(TPAdInfo info) {
        AppUtils.trackEventWithOneParam("ggad_insert_click", "place_id", info.adSourceId);
    }

    @Override
    public void onAdClosed(TPAdInfo info) {
    }
}
