/*
 * Maps each layout resource to the id that Activity.setContentView, LayoutInflater.inflate or
 * View.inflate takes; the XML is parsed and its view tree built at that call, not when this class
 * loads. The prefixes activity_, dialog_, fragment_, item_ and read_ carry no meaning to the
 * framework: any id here can be inflated anywhere a layout is accepted.
 */
package com.cydetro.bookreader;

public final class R$layout {
    public static final int activity_booksearch = 2131427356;
    public static final int activity_config = 2131427357;
    public static final int activity_done = 2131427358;
    public static final int activity_main = 2131427359;
    public static final int activity_permissiontips = 2131427360;
    public static final int activity_read = 2131427361;
    public static final int activity_recommenditem = 2131427362;
    public static final int activity_reprot = 2131427363;
    public static final int activity_sorts = 2131427364;
    public static final int activity_splash = 2131427365;
    public static final int activity_tagbooks = 2131427366;
    public static final int activity_tags = 2131427367;
    public static final int activity_web = 2131427368;
    public static final int activity_xq = 2131427369;
    public static final int by_load_url_error = 2131427373;
    public static final int by_video_loading_progress = 2131427374;
    /**
     * The eleven dialog_ layouts run from 2131427409 to 2131427419 without a gap; a dialog built
     * from one of them finds its views only through R$id fields that its own XML declares.
     */
    public static final int dialog_book = 2131427409;
    public static final int dialog_download_resource = 2131427410;
    public static final int dialog_feedback = 2131427411;
    public static final int dialog_hearing = 2131427412;
    public static final int dialog_listen_book = 2131427413;
    public static final int dialog_newapp = 2131427414;
    public static final int dialog_notification_permission = 2131427415;
    public static final int dialog_ratingus = 2131427416;
    public static final int dialog_restore = 2131427417;
    public static final int dialog_select = 2131427418;
    public static final int dialog_verify = 2131427419;
    public static final int down_book = 2131427420;
    public static final int fragment_center = 2131427421;
    public static final int fragment_config = 2131427422;
    public static final int fragment_main = 2131427423;
    public static final int fragment_main_sub = 2131427424;
    public static final int fragment_recommend_sub = 2131427425;
    public static final int fragment_record = 2131427426;
    public static final int fragment_shelf = 2131427427;
    public static final int fragment_sortbooks = 2131427428;
    public static final int fragment_tagbooks = 2131427429;
    public static final int fragment_tags_sub = 2131427430;
    public static final int hear_notification = 2131427431;
    public static final int include_viewpager = 2131427434;
    public static final int item_add = 2131427435;
    public static final int item_banner = 2131427436;
    public static final int item_book = 2131427437;
    public static final int item_book_record = 2131427438;
    public static final int item_catlog = 2131427440;
    public static final int item_cube = 2131427441;
    public static final int item_diff = 2131427442;
    public static final int item_discuss = 2131427443;
    public static final int item_feedback = 2131427444;
    public static final int item_feedbackdialog = 2131427445;
    public static final int item_historysearch = 2131427446;
    public static final int item_hor = 2131427447;
    public static final int item_hot = 2131427448;
    public static final int item_hotwall = 2131427449;
    public static final int item_labelparent = 2131427450;
    public static final int item_labels = 2131427451;
    public static final int item_nice = 2131427452;
    public static final int item_readbg = 2131427453;
    public static final int item_recommendtop = 2131427454;
    public static final int item_relative_book = 2131427455;
    public static final int item_searchbooks = 2131427456;
    public static final int item_set = 2131427457;
    public static final int item_sortbooks = 2131427458;
    public static final int item_sortsheader = 2131427459;
    public static final int item_splash = 2131427460;
    public static final int item_tagbooks = 2131427461;
    public static final int item_tagflow = 2131427462;
    public static final int item_tagflowsmall = 2131427463;
    public static final int item_tagsearch = 2131427464;
    public static final int item_time = 2131427465;
    public static final int item_ver = 2131427466;
    public static final int layout_expand = 2131427468;
    public static final int leftdrawder = 2131427469;
    /**
     * page_one and page_two are adjacent ids, 2131427588 and 2131427589, so page_one plus 1 is
     * page_two, and the next id, 2131427590, is already pop_listen_list.
     */
    public static final int page_one = 2131427588;
    public static final int page_two = 2131427589;
    public static final int pop_listen_list = 2131427590;
    public static final int pop_pace = 2131427591;
    public static final int popup_handle = 2131427592;
    /**
     * read_center to read_setting are seven consecutive ids, 2131427593 to 2131427599, apart from
     * activity_read at 2131427361; each is inflated by its own call.
     */
    public static final int read_center = 2131427593;
    public static final int read_chapter = 2131427594;
    public static final int read_guide = 2131427595;
    public static final int read_hearing = 2131427596;
    public static final int read_orientation = 2131427597;
    public static final int read_root = 2131427598;
    public static final int read_setting = 2131427599;
    public static final int scroller = 2131427600;
    public static final int stf_template = 2131427607;
    public static final int tagview_item = 2131427609;
    public static final int timer_list = 2131427611;
    public static final int vertical_seekbar = 2131427643;
    public static final int view_simple_text_item = 2131427644;
    /**
     * xrefreshview_footer and xrefreshview_header are the last two ids here; R$id holds nine view
     * ids with the same prefix, reachable by findViewById only inside a view inflated from a
     * layout that declares them.
     */
    public static final int xrefreshview_footer = 2131427645;
    public static final int xrefreshview_header = 2131427646;

    /**
     * Private, so the class holds ids only.
     */
    private R$layout() {
    }
}
