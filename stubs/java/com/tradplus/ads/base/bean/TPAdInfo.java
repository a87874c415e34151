package com.tradplus.ads.base.bean;

/** Stand-in for the TradPlus SDK's ad info bean (ad service, not rebuilt). */
public class TPAdInfo {
    public String adSourceId = "";
    public String adSourceName = "";
}
