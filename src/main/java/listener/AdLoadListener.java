package listener;

import app.ads.InterstitialAdManager;

/** Reports the second interstitial slot's results, as AdListener does for the first. */
public final class AdLoadListener extends AdListener {
    public final int slot;

    public AdLoadListener(InterstitialAdManager manager, int slot) {
        super(manager);
        this.slot = slot;
    }
}
