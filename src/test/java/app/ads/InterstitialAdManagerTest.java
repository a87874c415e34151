/*
 * Checks InterstitialAdManager's pacing under Robolectric. No ad is offered until a ready
 * interstitial is set. After a show, none is offered again until the last-show time stored under
 * ADINTERNAVAL is more than a minute old.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.cydetro.bookreader.App;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network.NetworkHub;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    /** An interstitial this test calls ready; the TradPlus stand-in never is. */
    static class ReadyAd extends TPInterstitial {
        ReadyAd(Context context) {
            super(context, "test");
        }

        @Override
        public boolean isReady() {
            return true;
        }
    }

    @Test
    public void anInterstitialShowsAtMostOnceAMinute() {
        // Both singletons are reset first, so neither carries state from an earlier test into this
        // one.
        NetworkHub.Companion.setInstance(null);
        InterstitialAdManager.instance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        InterstitialAdManager manager = InterstitialAdManager.getInstance();

        assertFalse("no ad is loaded", manager.canShowAd(activity));
        manager.interstitial = new ReadyAd(activity);
        assertTrue(manager.canShowAd(activity));

        manager.showAd(activity, "ggad_insert_window_show");
        assertFalse("shown less than a minute ago", manager.canShowAd(activity));

        // Backdating the stored show time by 61 seconds, just past the minute, makes the next
        // check pass without waiting.
        NetworkHub.getInstance(App.instance).saveLong("ADINTERNAVAL", System.currentTimeMillis() - 61_000L);
        assertTrue(manager.canShowAd(activity));
    }
}
