/*
 * Holds integer handles for six animation resources; AnimationUtils.loadAnimation and
 * overridePendingTransition take these ids, not the animations themselves.
 */
package com.cydetro.bookreader;

public final class R$anim {
    public static final int fadein = 2130771996;
    public static final int fadeout = 2130771997;
    public static final int readin = 2130772016;
    public static final int readin_t = 2130772017;
    public static final int readout = 2130772018;
    public static final int readout_t = 2130772019;

    private R$anim() {
    }
}
