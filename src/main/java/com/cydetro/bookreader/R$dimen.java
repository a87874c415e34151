/*
 * Holds four dimension resource ids; getDimensionPixelSize or getDimension converts each to pixels
 * scaled for the device's screen density.
 */
package com.cydetro.bookreader;

public final class R$dimen {
    public static final int convenientbanner_margin = 2131099755;
    public static final int stfProgressSize = 2131100702;
    public static final int tvpopsize = 2131100715;
    public static final int tvpopsizesmall = 2131100716;

    private R$dimen() {
    }
}
