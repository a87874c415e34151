/*
 * Assigns each custom layout attribute an integer id, one static final int per attribute, behind a
 * private constructor so the class is used only through its static fields. R$styleable copies
 * these ids into per-view arrays. A view hands such an array to obtainStyledAttributes and then
 * reads each value by its position in that array, not by the id here. Java treats every field as a
 * constant variable, so classes that read one keep the number they were built with until they are
 * rebuilt. The values increase down the list, so no two attributes share an id.
 */
package com.cydetro.bookreader;

public final class R$attr {
    public static final int arrow_height = 2130903102;
    public static final int arrow_width = 2130903103;
    /**
     * Separate from auto_load_more further down: R$styleable.XRefreshView holds this id,
     * 2130903108, at index 0, while NsRefreshLayout holds 2130903118 at its own index 0, so the
     * two layouts read unrelated attributes despite the near-identical names.
     */
    public static final int autoLoadMore = 2130903108;
    public static final int autoRefresh = 2130903109;
    public static final int autoTurningTime = 2130903117;
    public static final int auto_load_more = 2130903118;
    public static final int background_color = 2130903131;
    public static final int badgeBackgroundColor = 2130903132;
    public static final int below_desc = 2130903168;
    public static final int bubbleColor = 2130903192;
    public static final int bubbleSize = 2130903193;
    public static final int bubbleTextColor = 2130903194;
    public static final int bubbleTextSize = 2130903195;
    public static final int canLoop = 2130903214;
    public static final int civ_border_color = 2130903280;
    public static final int civ_border_overlay = 2130903281;
    public static final int civ_border_width = 2130903282;
    public static final int civ_circle_background_color = 2130903283;
    public static final int collapseIconResId = 2130903300;
    public static final int collapseLessText = 2130903301;
    /**
     * ExpandLayout reads this at index 2 of its array (R$styleable.ExpandLayout_contentTextColor),
     * which is where 2130903429 falls once its fourteen ids are placed in ascending order.
     */
    public static final int contentTextColor = 2130903429;
    public static final int contentTextSize = 2130903430;
    public static final int ddAnimatedIndicator = 2130903473;
    public static final int ddCenterAlign = 2130903474;
    public static final int ddIndicatorColor = 2130903475;
    public static final int ddIndicatorHeight = 2130903476;
    public static final int desc = 2130903485;
    public static final int enable_circle_background = 2130903533;
    public static final int expandIconResId = 2130903557;
    public static final int expandIconWidth = 2130903558;
    public static final int expandMoreText = 2130903559;
    public static final int expandStyle = 2130903560;
    public static final int expandTextColor = 2130903561;
    public static final int expandTextSize = 2130903562;
    public static final int handleColor = 2130903683;
    public static final int hideScrollbar = 2130903696;
    public static final int icon = 2130903710;
    public static final int iconRight = 2130903717;
    public static final int inner_radius = 2130903747;
    public static final int isHeightMatchParent = 2130903750;
    public static final int isWidthMatchParent = 2130903756;
    public static final int itemBg = 2130903759;
    public static final int itemtitlecolor = 2130903794;
    /**
     * Index 0 of R$styleable.TagView, ahead of tagMargin at index 1, because 2130903886 is the
     * smallest of TagView's six ids and that array runs in ascending order.
     */
    public static final int lineMargin = 2130903886;
    public static final int lineSpacingExtra = 2130903888;
    public static final int lineSpacingMultiplier = 2130903889;
    public static final int load_text_color = 2130903906;
    public static final int load_view_bg_color = 2130903907;
    public static final int loading_renderer = 2130903909;
    /**
     * CircleProgressBar reads max at index 5 and progress at index 6 of its thirteen-entry array,
     * where 2130903993 and 2130904148 sit, so callers look them up through CircleProgressBar_max
     * and CircleProgressBar_progress rather than through these ids.
     */
    public static final int max = 2130903993;
    public static final int maxLines = 2130904000;
    public static final int max_select = 2130904004;
    public static final int paddingTexwithIcon = 2130904115;
    public static final int progress = 2130904148;
    public static final int progress_bar_color = 2130904151;
    public static final int progress_bg_color = 2130904152;
    public static final int progress_color = 2130904153;
    public static final int progress_stoke_width = 2130904154;
    public static final int progress_text_color = 2130904155;
    public static final int progress_text_size = 2130904156;
    public static final int progress_text_visibility = 2130904157;
    public static final int pull_load_enable = 2130904158;
    public static final int pull_load_text = 2130904159;
    public static final int pull_refresh_enable = 2130904160;
    public static final int pull_refresh_text = 2130904161;
    public static final int rating_flag = 2130904173;
    public static final int rating_max_count = 2130904174;
    public static final int rating_star_click = 2130904175;
    public static final int rating_star_color = 2130904176;
    public static final int rating_star_empty = 2130904177;
    public static final int rating_star_empty_color = 2130904178;
    public static final int rating_star_half = 2130904179;
    public static final int rating_star_height = 2130904180;
    public static final int rating_star_margin = 2130904181;
    public static final int rating_star_src = 2130904182;
    public static final int rating_star_tint = 2130904183;
    public static final int rating_star_width = 2130904184;
    /**
     * Last of the thirteen rating_ ids, 2130904173 to 2130904185, which R$styleable.RatingBar
     * holds in the same order; this one is read as RatingBar_rating_start_count, index 12.
     */
    public static final int rating_start_count = 2130904185;
    public static final int showBubble = 2130904244;
    public static final int showLeft = 2130904247;
    public static final int showTrack = 2130904253;
    public static final int show_arrow = 2130904254;
    public static final int spaceMargin = 2130904272;
    /**
     * The three stf ids, 2130904307 to 2130904309, fill R$styleable.stfStatefulLayout at indices 0
     * to 2 in this order.
     */
    public static final int stfAnimationEnabled = 2130904307;
    public static final int stfInAnimation = 2130904308;
    public static final int stfOutAnimation = 2130904309;
    public static final int sti_text = 2130904310;
    public static final int sti_text_size = 2130904311;
    /**
     * The 31 stl_ ids from here through stl_tabTextSize run without a break from 2130904313 to
     * 2130904343 and fill R$styleable.SlidingTabLayout in the same order, so index k there is this
     * id plus k: index 6 gives 2130904319, stl_tabGravity.
     */
    public static final int stl_leftPadding = 2130904313;
    public static final int stl_rightPadding = 2130904314;
    public static final int stl_smoothScroll = 2130904315;
    public static final int stl_tabDividerColor = 2130904316;
    public static final int stl_tabDividerPadding = 2130904317;
    public static final int stl_tabDividerWidth = 2130904318;
    public static final int stl_tabGravity = 2130904319;
    public static final int stl_tabIndicator = 2130904320;
    public static final int stl_tabIndicatorColor = 2130904321;
    public static final int stl_tabIndicatorCornerRadius = 2130904322;
    public static final int stl_tabIndicatorCreep = 2130904323;
    public static final int stl_tabIndicatorGravity = 2130904324;
    public static final int stl_tabIndicatorHeight = 2130904325;
    public static final int stl_tabIndicatorMarginBottom = 2130904326;
    public static final int stl_tabIndicatorMarginTop = 2130904327;
    public static final int stl_tabIndicatorWidth = 2130904328;
    public static final int stl_tabIndicatorWidthRatio = 2130904329;
    public static final int stl_tabLayout = 2130904330;
    public static final int stl_tabMode = 2130904331;
    public static final int stl_tabPadding = 2130904332;
    public static final int stl_tabPaddingBottom = 2130904333;
    public static final int stl_tabPaddingEnd = 2130904334;
    public static final int stl_tabPaddingStart = 2130904335;
    public static final int stl_tabPaddingTop = 2130904336;
    public static final int stl_tabSelectedTextColor = 2130904337;
    public static final int stl_tabSelectedTextSize = 2130904338;
    public static final int stl_tabTextBold = 2130904339;
    public static final int stl_tabTextColor = 2130904340;
    public static final int stl_tabTextSelectedBold = 2130904341;
    public static final int stl_tabTextShowScaleAnim = 2130904342;
    public static final int stl_tabTextSize = 2130904343;
    public static final int tabIconNormal = 2130904371;
    public static final int tabIconSelected = 2130904372;
    public static final int tabText = 2130904396;
    public static final int tabTextSize = 2130904399;
    public static final int tagMargin = 2130904401;
    public static final int tag_gravity = 2130904402;
    /**
     * Read by the Setting view as index 7, the last of its eight ids; R$styleable.Setting[7] is
     * 2130904407.
     */
    public static final int text = 2130904407;
    public static final int textColorNormal = 2130904468;
    public static final int textColorSelected = 2130904470;
    /**
     * The four textPadding ids go into R$styleable.TagView at indices 2 to 5 as bottom, left,
     * right, top, following the order of these ids rather than any order around the text.
     */
    public static final int textPaddingBottom = 2130904484;
    public static final int textPaddingLeft = 2130904485;
    public static final int textPaddingRight = 2130904486;
    public static final int textPaddingTop = 2130904487;
    public static final int time = 2130904533;
    public static final int timeType = 2130904534;
    /**
     * Highest id here; it is the last entry, index 8, of R$styleable.RecyclerRight.
     */
    public static final int trackColor = 2130904574;

    /**
     * Private so no instance can be made outside the class; the attributes are only read as static
     * fields.
     */
    private R$attr() {
    }
}
