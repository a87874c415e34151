/*
 * Pairs attribute-id arrays with index constants so that a custom view can read its layout
 * attributes: the view passes an array such as AlphaTabView to obtainStyledAttributes and reads
 * the returned TypedArray at positions such as AlphaTabView_tabText. The arrays are filled once,
 * in the static initializer, when the class is first initialized. The int indices are constant
 * variables fixed into readers when they are built, so using one alone does not initialize the
 * class, while reading an array does. Correct reads depend on every index equalling the position
 * of its attribute id in the array with the same prefix.
 */
package com.cydetro.bookreader;

public final class R$styleable {
    /**
     * Worked case: AlphaTabView_tabText is 4, and AlphaTabView[4] is 2130904396, which is
     * R$attr.tabText, so reading index 4 of the TypedArray returns what the layout wrote for
     * tabText.
     */
    public static final int AlphaTabView_badgeBackgroundColor = 0;
    public static final int AlphaTabView_paddingTexwithIcon = 1;
    public static final int AlphaTabView_tabIconNormal = 2;
    public static final int AlphaTabView_tabIconSelected = 3;
    public static final int AlphaTabView_tabText = 4;
    public static final int AlphaTabView_tabTextSize = 5;
    public static final int AlphaTabView_textColorNormal = 6;
    public static final int AlphaTabView_textColorSelected = 7;
    /**
     * CircleImageView's four indices follow the four civ_ attribute ids 2130903280 to 2130903283
     * in order.
     */
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;
    /**
     * Thirteen indices, 0 to 12, for an array of length 13; CircleProgressBar_max is 5 because
     * 2130903993, R$attr.max, is the sixth smallest of its ids, and CircleProgressBar_progress is
     * 6 for 2130904148.
     */
    public static final int CircleProgressBar_arrow_height = 0;
    public static final int CircleProgressBar_arrow_width = 1;
    public static final int CircleProgressBar_background_color = 2;
    public static final int CircleProgressBar_enable_circle_background = 3;
    public static final int CircleProgressBar_inner_radius = 4;
    public static final int CircleProgressBar_max = 5;
    public static final int CircleProgressBar_progress = 6;
    public static final int CircleProgressBar_progress_color = 7;
    public static final int CircleProgressBar_progress_stoke_width = 8;
    public static final int CircleProgressBar_progress_text_color = 9;
    public static final int CircleProgressBar_progress_text_size = 10;
    public static final int CircleProgressBar_progress_text_visibility = 11;
    public static final int CircleProgressBar_show_arrow = 12;
    public static final int ConvenientBanner_autoTurningTime = 0;
    public static final int ConvenientBanner_canLoop = 1;
    public static final int DachshundTabLayout_ddAnimatedIndicator = 0;
    public static final int DachshundTabLayout_ddCenterAlign = 1;
    public static final int DachshundTabLayout_ddIndicatorColor = 2;
    public static final int DachshundTabLayout_ddIndicatorHeight = 3;
    /**
     * ExpandLayout's fourteen indices follow ascending ids, which here matches the alphabetical
     * order of the names: lineSpacingExtra at 10 is 2130903888 and maxLines at 12 is 2130904000.
     */
    public static final int ExpandLayout_collapseIconResId = 0;
    public static final int ExpandLayout_collapseLessText = 1;
    public static final int ExpandLayout_contentTextColor = 2;
    public static final int ExpandLayout_contentTextSize = 3;
    public static final int ExpandLayout_expandIconResId = 4;
    public static final int ExpandLayout_expandIconWidth = 5;
    public static final int ExpandLayout_expandMoreText = 6;
    public static final int ExpandLayout_expandStyle = 7;
    public static final int ExpandLayout_expandTextColor = 8;
    public static final int ExpandLayout_expandTextSize = 9;
    public static final int ExpandLayout_lineSpacingExtra = 10;
    public static final int ExpandLayout_lineSpacingMultiplier = 11;
    public static final int ExpandLayout_maxLines = 12;
    public static final int ExpandLayout_spaceMargin = 13;
    public static final int LoadingView_loading_renderer = 0;
    /**
     * Index 0 holds 2130903118, R$attr.auto_load_more; XRefreshView_autoLoadMore is also index 0
     * but of XRefreshView, which holds 2130903108 there, so the same index in two arrays names two
     * different attributes and a TypedArray must be read with indices from the array it was
     * created with.
     */
    public static final int NsRefreshLayout_auto_load_more = 0;
    public static final int NsRefreshLayout_load_text_color = 1;
    public static final int NsRefreshLayout_load_view_bg_color = 2;
    public static final int NsRefreshLayout_progress_bar_color = 3;
    public static final int NsRefreshLayout_progress_bg_color = 4;
    public static final int NsRefreshLayout_pull_load_enable = 5;
    public static final int NsRefreshLayout_pull_load_text = 6;
    public static final int NsRefreshLayout_pull_refresh_enable = 7;
    public static final int NsRefreshLayout_pull_refresh_text = 8;
    /**
     * RatingBar's thirteen indices map one to one onto the unbroken attribute run 2130904173 to
     * 2130904185, so each index equals its attribute id minus 2130904173: rating_star_src is
     * 2130904182 minus 2130904173, giving 9.
     */
    public static final int RatingBar_rating_flag = 0;
    public static final int RatingBar_rating_max_count = 1;
    public static final int RatingBar_rating_star_click = 2;
    public static final int RatingBar_rating_star_color = 3;
    public static final int RatingBar_rating_star_empty = 4;
    public static final int RatingBar_rating_star_empty_color = 5;
    public static final int RatingBar_rating_star_half = 6;
    public static final int RatingBar_rating_star_height = 7;
    public static final int RatingBar_rating_star_margin = 8;
    public static final int RatingBar_rating_star_src = 9;
    public static final int RatingBar_rating_star_tint = 10;
    public static final int RatingBar_rating_star_width = 11;
    public static final int RatingBar_rating_start_count = 12;
    /**
     * RecyclerRight draws on attributes far apart in R$attr, from bubbleColor, 2130903192, at
     * index 0 to trackColor, 2130904574, at index 8; only the array decides which index a name
     * gets.
     */
    public static final int RecyclerRight_bubbleColor = 0;
    public static final int RecyclerRight_bubbleSize = 1;
    public static final int RecyclerRight_bubbleTextColor = 2;
    public static final int RecyclerRight_bubbleTextSize = 3;
    public static final int RecyclerRight_handleColor = 4;
    public static final int RecyclerRight_hideScrollbar = 5;
    public static final int RecyclerRight_showBubble = 6;
    public static final int RecyclerRight_showTrack = 7;
    public static final int RecyclerRight_trackColor = 8;
    /**
     * Setting_text is 7, and Setting[7] is 2130904407, R$attr.text; Setting_icon is 2, for
     * 2130903710.
     */
    public static final int Setting_below_desc = 0;
    public static final int Setting_desc = 1;
    public static final int Setting_icon = 2;
    public static final int Setting_iconRight = 3;
    public static final int Setting_itemBg = 4;
    public static final int Setting_itemtitlecolor = 5;
    public static final int Setting_showLeft = 6;
    public static final int Setting_text = 7;
    public static final int SimpleTextItem_sti_text = 0;
    public static final int SimpleTextItem_sti_text_size = 1;
    /**
     * The 31 SlidingTabLayout indices equal the attribute id minus 2130904313, since that run has
     * no gaps: stl_tabTextSize, 2130904343, sits at 30, the last slot of a 31-entry array.
     */
    public static final int SlidingTabLayout_stl_leftPadding = 0;
    public static final int SlidingTabLayout_stl_rightPadding = 1;
    public static final int SlidingTabLayout_stl_smoothScroll = 2;
    public static final int SlidingTabLayout_stl_tabDividerColor = 3;
    public static final int SlidingTabLayout_stl_tabDividerPadding = 4;
    public static final int SlidingTabLayout_stl_tabDividerWidth = 5;
    public static final int SlidingTabLayout_stl_tabGravity = 6;
    public static final int SlidingTabLayout_stl_tabIndicator = 7;
    public static final int SlidingTabLayout_stl_tabIndicatorColor = 8;
    public static final int SlidingTabLayout_stl_tabIndicatorCornerRadius = 9;
    public static final int SlidingTabLayout_stl_tabIndicatorCreep = 10;
    public static final int SlidingTabLayout_stl_tabIndicatorGravity = 11;
    public static final int SlidingTabLayout_stl_tabIndicatorHeight = 12;
    public static final int SlidingTabLayout_stl_tabIndicatorMarginBottom = 13;
    public static final int SlidingTabLayout_stl_tabIndicatorMarginTop = 14;
    public static final int SlidingTabLayout_stl_tabIndicatorWidth = 15;
    public static final int SlidingTabLayout_stl_tabIndicatorWidthRatio = 16;
    public static final int SlidingTabLayout_stl_tabLayout = 17;
    public static final int SlidingTabLayout_stl_tabMode = 18;
    public static final int SlidingTabLayout_stl_tabPadding = 19;
    public static final int SlidingTabLayout_stl_tabPaddingBottom = 20;
    public static final int SlidingTabLayout_stl_tabPaddingEnd = 21;
    public static final int SlidingTabLayout_stl_tabPaddingStart = 22;
    public static final int SlidingTabLayout_stl_tabPaddingTop = 23;
    public static final int SlidingTabLayout_stl_tabSelectedTextColor = 24;
    public static final int SlidingTabLayout_stl_tabSelectedTextSize = 25;
    public static final int SlidingTabLayout_stl_tabTextBold = 26;
    public static final int SlidingTabLayout_stl_tabTextColor = 27;
    public static final int SlidingTabLayout_stl_tabTextSelectedBold = 28;
    public static final int SlidingTabLayout_stl_tabTextShowScaleAnim = 29;
    public static final int SlidingTabLayout_stl_tabTextSize = 30;
    public static final int TagFlowLayout_max_select = 0;
    public static final int TagFlowLayout_tag_gravity = 1;
    /**
     * TagView_lineMargin is 0 and TagView_tagMargin is 1 because 2130903886 is smaller than
     * 2130904401; the four padding indices 2 to 5 follow their ids in the order bottom, left,
     * right, top.
     */
    public static final int TagView_lineMargin = 0;
    public static final int TagView_tagMargin = 1;
    public static final int TagView_textPaddingBottom = 2;
    public static final int TagView_textPaddingLeft = 3;
    public static final int TagView_textPaddingRight = 4;
    public static final int TagView_textPaddingTop = 5;
    public static final int TimeSet_time = 0;
    public static final int TimeSet_timeType = 1;
    /**
     * XRefreshView has four entries, autoLoadMore 0, autoRefresh 1, isHeightMatchParent 2 and
     * isWidthMatchParent 3, matching ids 2130903108, 2130903109, 2130903750 and 2130903756.
     */
    public static final int XRefreshView_autoLoadMore = 0;
    public static final int XRefreshView_autoRefresh = 1;
    public static final int XRefreshView_isHeightMatchParent = 2;
    public static final int XRefreshView_isWidthMatchParent = 3;
    public static final int stfStatefulLayout_stfAnimationEnabled = 0;
    public static final int stfStatefulLayout_stfInAnimation = 1;
    public static final int stfStatefulLayout_stfOutAnimation = 2;
    /**
     * The array fields are blank finals: Java requires each to be assigned exactly once in the
     * static initializer below, so code outside the class sees them only after initialization has
     * filled them.
     */
    public static final int[] AlphaTabView;
    public static final int[] CircleImageView;
    public static final int[] CircleProgressBar;
    public static final int[] ConvenientBanner;
    public static final int[] DachshundTabLayout;
    public static final int[] ExpandLayout;
    public static final int[] LoadingView;
    public static final int[] NsRefreshLayout;
    public static final int[] RatingBar;
    public static final int[] RecyclerRight;
    public static final int[] Setting;
    public static final int[] SimpleTextItem;
    public static final int[] SlidingTabLayout;
    public static final int[] TagFlowLayout;
    public static final int[] TagView;
    public static final int[] TimeSet;
    public static final int[] XRefreshView;
    public static final int[] stfStatefulLayout;

    private R$styleable() {
    }

    static {
        // AlphaTabView is filled slot by slot; its length of 8 matches indices 0 to 7, so
        // AlphaTabView_textColorSelected, 7, is the last valid slot.
        int[] iArr = new int[8];
        iArr[0] = 2130903132;
        iArr[1] = 2130904115;
        iArr[2] = 2130904371;
        iArr[3] = 2130904372;
        iArr[4] = 2130904396;
        iArr[5] = 2130904399;
        iArr[6] = 2130904468;
        iArr[7] = 2130904470;
        AlphaTabView = iArr;
        int[] iArr2 = new int[4];
        iArr2[0] = 2130903280;
        iArr2[1] = 2130903281;
        iArr2[2] = 2130903282;
        iArr2[3] = 2130903283;
        CircleImageView = iArr2;
        // CircleProgressBar gets thirteen slots, one per index constant 0 to 12; slot 12 is
        // 2130904254, show_arrow.
        int[] iArr3 = new int[13];
        iArr3[0] = 2130903102;
        iArr3[1] = 2130903103;
        iArr3[2] = 2130903131;
        iArr3[3] = 2130903533;
        iArr3[4] = 2130903747;
        iArr3[5] = 2130903993;
        iArr3[6] = 2130904148;
        iArr3[7] = 2130904153;
        iArr3[8] = 2130904154;
        iArr3[9] = 2130904155;
        iArr3[10] = 2130904156;
        iArr3[11] = 2130904157;
        iArr3[12] = 2130904254;
        CircleProgressBar = iArr3;
        // From here each array is written as a literal, in the same ascending order the index
        // constants assume; ConvenientBanner_canLoop, 1, reads 2130903214.
        ConvenientBanner = new int[]{2130903117, 2130903214};
        DachshundTabLayout = new int[]{2130903473, 2130903474, 2130903475, 2130903476};
        ExpandLayout = new int[]{2130903300, 2130903301, 2130903429, 2130903430, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903888, 2130903889, 2130904000, 2130904272};
        LoadingView = new int[]{2130903909};
        NsRefreshLayout = new int[]{2130903118, 2130903906, 2130903907, 2130904151, 2130904152, 2130904158, 2130904159, 2130904160, 2130904161};
        RatingBar = new int[]{2130904173, 2130904174, 2130904175, 2130904176, 2130904177, 2130904178, 2130904179, 2130904180, 2130904181, 2130904182, 2130904183, 2130904184, 2130904185};
        RecyclerRight = new int[]{2130903192, 2130903193, 2130903194, 2130903195, 2130903683, 2130903696, 2130904244, 2130904253, 2130904574};
        Setting = new int[]{2130903168, 2130903485, 2130903710, 2130903717, 2130903759, 2130903794, 2130904247, 2130904407};
        SimpleTextItem = new int[]{2130904310, 2130904311};
        SlidingTabLayout = new int[]{2130904313, 2130904314, 2130904315, 2130904316, 2130904317, 2130904318, 2130904319, 2130904320, 2130904321, 2130904322, 2130904323, 2130904324, 2130904325, 2130904326, 2130904327, 2130904328, 2130904329, 2130904330, 2130904331, 2130904332, 2130904333, 2130904334, 2130904335, 2130904336, 2130904337, 2130904338, 2130904339, 2130904340, 2130904341, 2130904342, 2130904343};
        TagFlowLayout = new int[]{2130904004, 2130904402};
        TagView = new int[]{2130903886, 2130904401, 2130904484, 2130904485, 2130904486, 2130904487};
        TimeSet = new int[]{2130904533, 2130904534};
        // XRefreshView and stfStatefulLayout close the initializer;
        // stfStatefulLayout_stfOutAnimation, 2, reads 2130904309.
        XRefreshView = new int[]{2130903108, 2130903109, 2130903750, 2130903756};
        stfStatefulLayout = new int[]{2130904307, 2130904308, 2130904309};
    }
}
