package com.tradplus.crosspro.network.banner;

/** Stand-in for a TradPlus cross-promotion banner (ad SDK, not served): a click leads nowhere here. */
public class CPBannerMgr {
    public void adClicked() {}
}
