package com.tp.adx.sdk;

import android.view.View;

import advertiser.AdvertiserPopup;

/** Stand-in for a TradPlus ADX internal (ad SDK, not served, never shows an ad here), with the members the bundled SDK code in this app calls: a video ad (j, with its extra info), the view it shows in (B) and its advertiser popup (C). */
public class InnerMediaVideoMgr {
    public AdData j = new AdData();
    public View B;
    public AdvertiserPopup C;

    public static class AdData {
        public Ext ext;

        public Ext getExt() {
            return ext;
        }
    }

    /** The advertiser details an ad may carry. */
    public static class Ext {
        public String aboutAdvertiserLink;
        public Object advertiserinfo;

        public String getAboutAdvertiserLink() {
            return aboutAdvertiserLink;
        }

        public Object getAdvertiserinfo() {
            return advertiserinfo;
        }
    }
}
