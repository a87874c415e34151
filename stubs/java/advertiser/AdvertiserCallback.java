package advertiser;

import android.app.Activity;

import java.lang.ref.WeakReference;

import com.tp.adx.sdk.InnerMediaVideoMgr;

/** Stand-in for a TradPlus ADX internal (ad SDK, not served, never shows an ad here), with the members the bundled SDK code in this app calls: the callback of the advertiser popup of a video ad. */
public class AdvertiserCallback {
    public final InnerMediaVideoMgr ad;
    public final WeakReference<Activity> activity;

    public AdvertiserCallback(InnerMediaVideoMgr ad, WeakReference<Activity> activity) {
        this.ad = ad;
        this.activity = activity;
    }
}
