package com.tradplus.ads.base.common;

/**
 * Stand-in for TradPlus' network-type data centre (ad SDK, not served): the listener type that is
 * told the current network type.
 */
public class TPDataCenter {
    public interface OnTPNetworkTypeListener {
        void onResult(int networkType);
    }
}
