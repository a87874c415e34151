/*
 * Holds style and theme ids. Activity.setTheme applies a theme only to views inflated after the
 * call, so it must come before setContentView, while a style id named in layout XML sets a view's
 * default attribute values.
 */
package com.cydetro.bookreader;

public final class R$style {
    public static final int AdsButton = 2131820544;
    public static final int Anzhuang = 2131820556;
    public static final int AppButton = 2131820558;
    public static final int AppSplashButton = 2131820559;
    public static final int AppTheme = 2131820560;
    public static final int BtnD = 2131820840;
    public static final int Count = 2131820844;
    public static final int Dialog = 2131820845;
    public static final int DownloadButton = 2131820846;
    public static final int HearingButton = 2131820847;
    public static final int HotSearchText = 2131820848;
    public static final int MainSearch = 2131820850;
    public static final int Popup = 2131820892;
    public static final int RankingItem = 2131820893;
    public static final int ReadBtn = 2131820894;
    public static final int ReadLeftTitle = 2131820895;
    public static final int ShelfTabText = 2131821004;
    public static final int SlideAnimation = 2131821005;
    public static final int SplashButton = 2131821006;
    public static final int SplashTheme = 2131821007;
    public static final int TimeButton = 2131821390;
    public static final int TvLan = 2131821391;
    public static final int TvPop = 2131821392;
    public static final int TvSplash = 2131821393;
    /**
     * The five stf styles, 2131821818 to 2131821822, are separate from the stf attribute ids in
     * R$attr and the st view ids in R$id; a style id only supplies attribute values and never
     * identifies a view.
     */
    public static final int stfButton = 2131821818;
    public static final int stfContainer = 2131821819;
    public static final int stfImage = 2131821820;
    public static final int stfMessage = 2131821821;
    public static final int stfProgress = 2131821822;

    private R$style() {
    }
}
