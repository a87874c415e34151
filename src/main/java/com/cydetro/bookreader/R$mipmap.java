/*
 * Lists image ids that setImageResource and ContextCompat.getDrawable accept just as they accept
 * drawable ids. Names here may repeat names in R$id or R$string, but each holder numbers its own
 * entries, so the field has to come from the holder that matches the call.
 */
package com.cydetro.bookreader;

public final class R$mipmap {
    public static final int arrowguide = 2131558400;
    public static final int default_star = 2131558401;
    public static final int deletehis = 2131558402;
    /**
     * feedback and gototop here are images; R$id.feedback (2131231063) and R$id.gototop
     * (2131231090) are views of the same names, and findViewById given 2131558403 or 2131558404
     * would search for a view numbered as this image.
     */
    public static final int feedback = 2131558403;
    public static final int gototop = 2131558404;
    /**
     * The six hearing_ images run from 2131558405 to 2131558410; picking between hearing_voice and
     * hearing_voiceno is a choice of id, so a view shows whichever one it was last given.
     */
    public static final int hearing_pause = 2131558405;
    public static final int hearing_quit = 2131558406;
    public static final int hearing_resume = 2131558407;
    public static final int hearing_time = 2131558408;
    public static final int hearing_voice = 2131558409;
    public static final int hearing_voiceno = 2131558410;
    public static final int ic_addline = 2131558411;
    public static final int ic_arrow = 2131558412;
    public static final int ic_arrowmore = 2131558413;
    public static final int ic_back = 2131558414;
    public static final int ic_bannerdef = 2131558415;
    public static final int ic_centerimg = 2131558416;
    public static final int ic_checked = 2131558417;
    public static final int ic_cleanold = 2131558418;
    public static final int ic_clear = 2131558419;
    public static final int ic_comment = 2131558420;
    public static final int ic_day = 2131558421;
    public static final int ic_defbanner = 2131558422;
    public static final int ic_defbook = 2131558423;
    public static final int ic_desize = 2131558424;
    public static final int ic_dialog_close = 2131558425;
    public static final int ic_dialogindel = 2131558426;
    public static final int ic_dialogintop = 2131558427;
    public static final int ic_dialogintro = 2131558428;
    public static final int ic_down = 2131558429;
    public static final int ic_errorreport = 2131558430;
    public static final int ic_finger = 2131558431;
    public static final int ic_hearbook = 2131558432;
    public static final int ic_hot = 2131558433;
    public static final int ic_insize = 2131558434;
    public static final int ic_launcher = 2131558435;
    public static final int ic_launcher_foreground = 2131558436;
    public static final int ic_launcher_round = 2131558437;
    public static final int ic_leftmore = 2131558438;
    public static final int ic_main_search = 2131558439;
    public static final int ic_moveline = 2131558440;
    public static final int ic_newapp = 2131558441;
    public static final int ic_nodata = 2131558442;
    public static final int ic_nonet = 2131558443;
    public static final int ic_notifi_pause = 2131558444;
    public static final int ic_notifi_play = 2131558445;
    public static final int ic_oldapps = 2131558446;
    public static final int ic_puttop = 2131558447;
    public static final int ic_ranking = 2131558448;
    public static final int ic_rating_empty = 2131558449;
    public static final int ic_rating_fill = 2131558450;
    public static final int ic_ratingfinger = 2131558451;
    public static final int ic_ratingtop = 2131558452;
    public static final int ic_refresh = 2131558453;
    public static final int ic_report = 2131558454;
    public static final int ic_righttmore = 2131558455;
    public static final int ic_scroller = 2131558456;
    public static final int ic_searchleft = 2131558457;
    public static final int ic_setday = 2131558458;
    public static final int ic_setser = 2131558459;
    public static final int ic_setshare = 2131558460;
    public static final int ic_sort = 2131558461;
    public static final int ic_sorts = 2131558462;
    public static final int ic_splashman = 2131558463;
    public static final int ic_splashwoman = 2131558464;
    public static final int ic_stop = 2131558465;
    /**
     * ic_switchclose, ic_switchclosebig, ic_switchopen and ic_switchopenbig are four separate ids,
     * 2131558466 to 2131558469; each names its own resource rather than one resource that the
     * framework scales.
     */
    public static final int ic_switchclose = 2131558466;
    public static final int ic_switchclosebig = 2131558467;
    public static final int ic_switchopen = 2131558468;
    public static final int ic_switchopenbig = 2131558469;
    /**
     * ic_tab1_n to ic_tab3_s come in pairs of consecutive ids, 2131558470 to 2131558475, with _n
     * before _s for each tab; R$string.tab1 to tab3 (2131755649 to 2131755651) are the three
     * matching names in the text holder.
     */
    public static final int ic_tab1_n = 2131558470;
    public static final int ic_tab1_s = 2131558471;
    public static final int ic_tab2_n = 2131558472;
    public static final int ic_tab2_s = 2131558473;
    public static final int ic_tab3_n = 2131558474;
    public static final int ic_tab3_s = 2131558475;
    public static final int ic_top = 2131558476;
    public static final int ic_unchecked = 2131558477;
    public static final int ic_userdef = 2131558478;
    public static final int ic_windowbg = 2131558479;
    public static final int icon_read_cache = 2131558480;
    public static final int icon_txs_quanxian = 2131558481;
    /**
     * ranking1 to ranking3 are 2131558482 to 2131558484, while R$string has ranking1 to ranking5;
     * code that pairs image and text by number finds no image for 4 or 5.
     */
    public static final int ranking1 = 2131558482;
    public static final int ranking2 = 2131558483;
    public static final int ranking3 = 2131558484;
    public static final int ratingfinger = 2131558485;
    public static final int read_catelog = 2131558486;
    public static final int read_daynight = 2131558487;
    public static final int read_theme = 2131558488;
    public static final int star2 = 2131558489;
    public static final int star3 = 2131558490;

    /**
     * Private, so the ids are read only as static fields.
     */
    private R$mipmap() {
    }
}
