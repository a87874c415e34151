/*
 * Keeps one lazily created interstitial ad and a second one on another unit id, each tagged with
 * the device id and, when present, the install referrer before it loads. Callers use showAd, which
 * goes through canShowAd. An ad is shown only when the manager is not disabled, the first
 * interstitial is ready and at least one minute has passed since the time last saved under
 * ADINTERNAVAL. A missing or unready ad starts preloadAd instead, so a later call can succeed, and
 * each show saves the current time, which restarts the one-minute gap.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.utils.CommonUtils;
import com.tradplus.ads.base.util.SegmentUtils;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import java.util.HashMap;

import app.network.NetworkHub;
import listener.AdListener;
import listener.AdLoadListener;

public final class InterstitialAdManager {

    public static InterstitialAdManager instance;

    public TPInterstitial interstitial;
    public TPInterstitial secondInterstitial;
    public static boolean loaded;
    /**
     * Tag from the last showAd call that actually displayed an ad; it stays empty until then.
     */
    public String source;
    /**
     * When true, canShowAd returns false without preloading or checking the interval.
     */
    public boolean disabled;

    public static final String interstitialUnitId = App.getLocalizedString(R.string.ad_chap_interstitial_id);
    public static final String secondaryUnitId = App.getLocalizedString(R.string.ad_chap_interstitial_id2);

    /**
     * Saves the current time as the last show time, which restarts the one-minute gap that
     * canShowAd checks.
     */
    public static void recordAdShown(){
        long time = System.currentTimeMillis();
        NetworkHub.getInstance(App.instance).saveLong("ADINTERNAVAL",time);
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one manager
     * with an empty source and ads enabled.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    InterstitialAdManager manager = new InterstitialAdManager();
                    manager.source = "";
                    manager.disabled = false;
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * 检查广告是否可以显示
     */
    public boolean canShowAd(Activity activity) {
        // 读取上次保存的广告展示时间
        long lastShowTime = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getLong("ADINTERNAVAL", 0L);
        // 计算距离上次广告展示的时间
        long timeSinceLastAd = System.currentTimeMillis() - lastShowTime;
        if (!disabled) {
            // 广告未就绪时预加载
            if (interstitial == null || !interstitial.isReady()) {
                // A load is started here, but this call still returns false; the ad can only be
                // shown on a later call.
                preloadAd(activity);
                return false;
            }
            // 间隔检查
            if (timeSinceLastAd >= 1 * 60 * 1000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * 预加载广告
     */
    public void preloadAd(Context context) {
        HashMap<String, String> customMap = new HashMap<>();
        customMap.put("user_id", CommonUtils.getDeviceId());
        String adInstallReferrer = AppPrefs.getAppInstallReferrer();
        if (!TextUtils.isEmpty(adInstallReferrer)) {
            customMap.put("channel", adInstallReferrer);
        }
        SegmentUtils.initCustomMap(customMap);

        // The ad object is built once, with the context of the first call, and then reused; every
        // call replaces its listener and starts a new load.
        if (interstitial == null) {
            interstitial = new TPInterstitial(context, interstitialUnitId);
        }
        interstitial.setAdListener(new AdListener(this));
        interstitial.loadAd(); // 加载广告
    }

    /**
     * 预加载广告2
     */
    public void preloadSecondAd(Activity activity) {
        HashMap<String, String> customMap = new HashMap<>();
        customMap.put("user_id", CommonUtils.getDeviceId());
        String adInstallReferrer = AppPrefs.getAppInstallReferrer();
        if (!TextUtils.isEmpty(adInstallReferrer)) {
            customMap.put("channel", adInstallReferrer);
        }
        SegmentUtils.initCustomMap(customMap);

        if (secondInterstitial == null) {
            secondInterstitial = new TPInterstitial(activity, secondaryUnitId);
        }
        secondInterstitial.setAdListener(new AdLoadListener(this, 4));
        secondInterstitial.loadAd(); // 加载广告
    }

    public void showAd(Activity activity, String source) {
        if (!canShowAd(activity)) {
            return;
        }
        if (interstitial != null && interstitial.isReady()) { // 确保广告已加载并可用
            long currentTimeMillis = System.currentTimeMillis();
            // The time is saved before the ad is shown, so the interval counts from the show
            // request.
            NetworkHub.getInstance(App.instance).saveLong("ADINTERNAVAL", currentTimeMillis);
            this.source = source;
            interstitial.showAd(activity, interstitialUnitId);
        } else {
            preloadAd(activity);
        }
    }
}
