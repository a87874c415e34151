/*
 * Lists drawable resource ids for calls such as ImageView.setImageResource,
 * View.setBackgroundResource and ContextCompat.getDrawable, which load and build the Drawable at
 * the moment they are called. An id only names a resource: whether the drawable is a bitmap, a
 * shape or a state selector depends on the resource file, not on the number. As constant
 * variables, these values are fixed into every class built against them, so renumbering one here
 * reaches readers only after they are rebuilt.
 */
package com.cydetro.bookreader;

public final class R$drawable {
    public static final int add_more = 2131165303;
    public static final int bg_feedback = 2131165309;
    public static final int bg_feedbacket = 2131165310;
    public static final int bg_feedbackunselect = 2131165311;
    public static final int bg_notification_permissions = 2131165312;
    public static final int bg_tag = 2131165313;
    public static final int bgchapter = 2131165314;
    public static final int bgcollect = 2131165315;
    public static final int bgread = 2131165316;
    public static final int bgsettime = 2131165317;
    public static final int bgshop = 2131165318;
    public static final int btn_down = 2131165323;
    public static final int btn_hearing = 2131165324;
    /**
     * Shares its name with R$id.button but not its value (2131165329 here, 2131230877 there);
     * findViewById given this field searches for a view with this number, not for the view whose
     * id is button.
     */
    public static final int button = 2131165329;
    public static final int buttonsplash = 2131165330;
    public static final int configtop = 2131165359;
    public static final int cube = 2131165387;
    public static final int dialog = 2131165393;
    public static final int dialogshadow = 2131165394;
    /**
     * R$id.guide is a separate id, 2131231096; passing this one where a view id is expected finds
     * a different view or none.
     */
    public static final int guide = 2131165397;
    public static final int ic_btn_expand = 2131165400;
    public static final int ic_close_dialog = 2131165409;
    public static final int ic_day_mode = 2131165410;
    public static final int ic_feedback_error = 2131165413;
    public static final int ic_more = 2131165418;
    public static final int ic_pop_check = 2131165424;
    public static final int ic_pop_close = 2131165425;
    public static final int ic_record_delete = 2131165426;
    public static final int ic_shouqi = 2131165428;
    public static final int ic_sound_paused = 2131165429;
    public static final int ic_sound_playing = 2131165430;
    public static final int ic_splash_logo = 2131165431;
    public static final int ic_volume_add = 2131165432;
    public static final int ic_volume_minus = 2131165433;
    public static final int ic_volume_mute = 2131165434;
    public static final int ic_zhankai = 2131165435;
    public static final int indictorselect = 2131165436;
    public static final int indictorunselect = 2131165437;
    public static final int lan_selected = 2131165438;
    public static final int lan_unselected = 2131165439;
    public static final int leftgreen = 2131165440;
    public static final int manbg = 2131165453;
    public static final int ovalread_selected = 2131165671;
    public static final int ovalred = 2131165672;
    public static final int progress_down = 2131165673;
    /**
     * readbg1 to readbg7 are seven consecutive ids, 2131165674 to 2131165680, the same count as
     * the readbgcolor1 to readbgcolor7 colours, but the k-th entry of one run and the k-th of the
     * other share only their position, not their number.
     */
    public static final int readbg1 = 2131165674;
    public static final int readbg2 = 2131165675;
    public static final int readbg3 = 2131165676;
    public static final int readbg4 = 2131165677;
    public static final int readbg5 = 2131165678;
    public static final int readbg6 = 2131165679;
    public static final int readbg7 = 2131165680;
    public static final int readselect = 2131165681;
    public static final int readunselect = 2131165682;
    public static final int readunselecthearing = 2131165683;
    public static final int redoval = 2131165684;
    public static final int reprotunselect = 2131165685;
    public static final int retry = 2131165686;
    public static final int s_checkbox = 2131165687;
    public static final int s_radio = 2131165688;
    public static final int s_read = 2131165689;
    public static final int s_read_hearing = 2131165690;
    public static final int s_report = 2131165691;
    public static final int s_splash = 2131165692;
    public static final int s_splash_lan = 2131165693;
    public static final int s_splash_woman = 2131165694;
    public static final int s_submit = 2131165695;
    public static final int s_switch = 2131165696;
    public static final int s_switchbig = 2131165697;
    public static final int s_tag = 2131165698;
    public static final int scroll_track = 2131165699;
    /**
     * Also the name of view id R$id.search (2131231618); the two numbers differ, so each works
     * only with calls expecting its own kind of resource.
     */
    public static final int search = 2131165700;
    public static final int seekprogress = 2131165701;
    public static final int selector_sound_btn = 2131165702;
    public static final int selector_volume_minus = 2131165703;
    public static final int shadowline = 2131165704;
    public static final int shadowtop = 2131165705;
    public static final int shape_circle = 2131165706;
    public static final int shape_f6f6f6_r4 = 2131165707;
    public static final int shape_r8_white = 2131165710;
    public static final int splash_selected = 2131165712;
    public static final int splash_selected_woman = 2131165713;
    public static final int splash_unselected = 2131165714;
    public static final int splash_unselected_woman = 2131165715;
    public static final int tagbg = 2131165716;
    public static final int tagbgsearch = 2131165717;
    public static final int tagselect = 2131165718;
    public static final int tagunselect = 2131165719;
    public static final int thumb = 2131165721;
    public static final int thumbgreen = 2131165722;
    public static final int thumbgreen_r15 = 2131165723;
    public static final int womanbg = 2131165863;
    public static final int xrefresh_ok = 2131165864;
    public static final int xrefreshview_arrow = 2131165865;

    /**
     * Private, so the ids are reached only as static fields.
     */
    private R$drawable() {
    }
}
