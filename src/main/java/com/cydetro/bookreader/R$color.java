/*
 * Gives each colour resource an integer id, which Resources.getColor or ContextCompat.getColor
 * turns into the packed ARGB value for the current configuration. The id is not itself a colour:
 * handing one of these fields straight to Paint.setColor or TextView.setTextColor(int) paints with
 * the id's bits as if they were ARGB.
 */
package com.cydetro.bookreader;

public final class R$color {
    public static final int D8D8D8 = 2131034112;
    public static final int c1AFFFFFF = 2131034160;
    public static final int c212121 = 2131034161;
    public static final int c242831 = 2131034162;
    public static final int c33000000 = 2131034163;
    public static final int c333333 = 2131034164;
    public static final int c333DD498 = 2131034165;
    public static final int c33D183 = 2131034166;
    public static final int c3DD498 = 2131034167;
    public static final int c3ED499 = 2131034168;
    public static final int c407178 = 2131034169;
    public static final int c66000000 = 2131034170;
    public static final int c666666 = 2131034171;
    public static final int c797979 = 2131034172;
    public static final int c7E9FFA = 2131034173;
    public static final int c80000000 = 2131034174;
    public static final int c808891 = 2131034175;
    public static final int c999999 = 2131034176;
    public static final int cB0B0B0 = 2131034177;
    public static final int cC5C5C5 = 2131034178;
    public static final int cD6D6D6 = 2131034179;
    public static final int cDBDBDB = 2131034180;
    public static final int cE20000 = 2131034181;
    public static final int cE5E5E5 = 2131034182;
    public static final int cE5F1FB = 2131034183;
    public static final int cE6FFF5 = 2131034184;
    public static final int cE8E8E8 = 2131034185;
    public static final int cEFEFEF = 2131034186;
    public static final int cF0EEE9 = 2131034187;
    public static final int cF2F1F2 = 2131034188;
    public static final int cF3F3F3 = 2131034189;
    public static final int cF6F6F6 = 2131034190;
    public static final int cFC808A = 2131034191;
    public static final int cFCFCFC = 2131034192;
    public static final int cFDEBEB = 2131034193;
    public static final int cf5f5f5 = 2131034200;
    public static final int colorAccent = 2131034201;
    public static final int colorPrimary = 2131034202;
    public static final int color_1FC66A = 2131034203;
    public static final int ffffff = 2131034278;
    public static final int ic_launcher_background = 2131034284;
    /**
     * readbgcolor1 to readbgcolor7 are consecutive ids 2131035182 to 2131035188, and readtv1 to
     * readtv7 follow directly at 2131035189 to 2131035195, so readbgcolor1 plus 7 already lands on
     * readtv1 rather than on an eighth background colour.
     */
    public static final int readbgcolor1 = 2131035182;
    public static final int readbgcolor2 = 2131035183;
    public static final int readbgcolor3 = 2131035184;
    public static final int readbgcolor4 = 2131035185;
    public static final int readbgcolor5 = 2131035186;
    public static final int readbgcolor6 = 2131035187;
    public static final int readbgcolor7 = 2131035188;
    public static final int readtv1 = 2131035189;
    public static final int readtv2 = 2131035190;
    public static final int readtv3 = 2131035191;
    public static final int readtv4 = 2131035192;
    public static final int readtv5 = 2131035193;
    public static final int readtv6 = 2131035194;
    public static final int readtv7 = 2131035195;
    /**
     * These s_ ids name colour resources; R$drawable has its own s_read, s_report and s_tag with
     * different numbers (2131165689, 2131165691, 2131165698), so a colour id here can't stand in
     * for the drawable of the same name.
     */
    public static final int s_dialog = 2131035198;
    public static final int s_hearing = 2131035199;
    public static final int s_read = 2131035200;
    public static final int s_recomend = 2131035201;
    public static final int s_report = 2131035202;
    public static final int s_tag = 2131035203;
    public static final int s_tv = 2131035204;
    public static final int transparent = 2131035218;

    /**
     * Private, so the class serves only as a holder for its static ids.
     */
    private R$color() {
    }
}
