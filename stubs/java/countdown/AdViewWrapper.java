package countdown;

import com.tp.adx.sdk.ui.views.a_2;

/**
 * Stand-in for a TradPlus ADX internal (ad SDK, not served, never shows an ad here): the count-down
 * view of an ad and the ad display it ends.
 */
public class AdViewWrapper {
    public a_2 adView;
}
