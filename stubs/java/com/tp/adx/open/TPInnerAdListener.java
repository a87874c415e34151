package com.tp.adx.open;

/** Stand-in for the TradPlus ADX inner ad listener (an ad service, not rebuilt); callbacks are empty. */
public class TPInnerAdListener {
    public void onAdLoadFailed(AdError error) {}

    public void onAdClosed() {}

    public void onAdClicked() {}

    public void onCountDown(int count) {}
}
