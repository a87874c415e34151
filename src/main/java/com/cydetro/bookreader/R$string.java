/*
 * Gives each text resource an id that Context.getString, Resources.getText or
 * TextView.setText(int) resolves against the current locale and configuration, so one field can
 * yield different text on different devices. An id that matches no string resource makes
 * Resources.getString throw Resources.NotFoundException instead of returning null. getString(id,
 * args) also formats the text String.format-style, and the names alone don't show which strings
 * expect arguments. The fields are constant variables, fixed into every class when it is built.
 */
package com.cydetro.bookreader;

public final class R$string {
    public static final int add = 2131755035;
    public static final int addbook = 2131755036;
    public static final int addmore = 2131755037;
    public static final int addok = 2131755038;
    public static final int adys = 2131755039;
    public static final int agohours = 2131755040;
    public static final int agominute = 2131755041;
    public static final int agominutes = 2131755042;
    public static final int agoseconds = 2131755043;
    public static final int allbook = 2131755044;
    public static final int anzhuangxuke = 2131755046;
    public static final int appdesc = 2131755049;
    public static final int appid = 2131755050;
    public static final int appname = 2131755051;
    public static final int backtoself = 2131755052;
    public static final int bgread = 2131755053;
    public static final int book_banned = 2131755054;
    public static final int bookempty = 2131755055;
    public static final int bookloading = 2131755056;
    public static final int books = 2131755057;
    public static final int btn_submit = 2131755063;
    public static final int by_web_string_click_load = 2131755064;
    public static final int by_web_string_loading = 2131755065;
    public static final int cache_reminder = 2131755066;
    public static final int cancel = 2131755077;
    public static final int cate = 2131755078;
    public static final int catlog = 2131755079;
    public static final int catlogchapters = 2131755080;
    public static final int catlogrefresh = 2131755081;
    public static final int chapter = 2131755082;
    public static final int chapter_loading_failed_tips = 2131755083;
    public static final int chapterempty = 2131755084;
    public static final int clear = 2131755088;
    public static final int clearalready = 2131755090;
    public static final int clearcontent = 2131755091;
    /**
     * close_night_mode (2131755092) and open_night_mode (2131755478) are far apart because the ids
     * here rise with the alphabetical order of the names, not with any pairing between them.
     */
    public static final int close_night_mode = 2131755092;
    public static final int cn = 2131755093;
    public static final int collapse = 2131755094;
    public static final int collbooks = 2131755095;
    public static final int confrom = 2131755137;
    public static final int connectbefore = 2131755138;
    public static final int continuerRead = 2131755139;
    public static final int counting = 2131755141;
    public static final int cover = 2131755142;
    public static final int dailup = 2131755143;
    public static final int dailyzhushu = 2131755144;
    public static final int day = 2131755145;
    public static final int daymode = 2131755146;
    /**
     * default_pull_load_text and default_pull_refresh_text are text resources, while
     * pull_load_text and pull_refresh_text in R$attr (2130904159 and 2130904161) are attributes
     * that NsRefreshLayout reads at indices 6 and 8.
     */
    public static final int default_pull_load_text = 2131755147;
    public static final int default_pull_refresh_text = 2131755148;
    public static final int del = 2131755150;
    public static final int delete_from_record = 2131755151;
    public static final int deletenum = 2131755152;
    public static final int deleteok = 2131755153;
    public static final int delit = 2131755154;
    public static final int dialogdeletedesc = 2131755155;
    public static final int dialogdeletetile = 2131755156;
    public static final int downbook = 2131755157;
    public static final int downbookdesc = 2131755158;
    public static final int downbooktitle = 2131755159;
    public static final int downchapters = 2131755160;
    public static final int downchaptersdesc = 2131755161;
    public static final int downing = 2131755162;
    public static final int downloadfail = 2131755163;
    public static final int downloading = 2131755164;
    public static final int enable_download_notification_permission = 2131755184;
    public static final int enable_download_notification_permission_content = 2131755185;
    public static final int enable_notification_permissions = 2131755186;
    public static final int enable_notification_permissions_content = 2131755187;
    public static final int endbooks = 2131755188;
    public static final int ended = 2131755189;
    public static final int expand = 2131755192;
    public static final int facebook_app_id = 2131755196;
    public static final int facebook_client_token = 2131755197;
    public static final int fanye = 2131755201;
    public static final int fast = 2131755202;
    /**
     * feedback also names R$id.feedback and R$mipmap.feedback; the text id 2131755203 works only
     * with text lookups, and feedback_checkfirst through feedbacktype (2131755204 to 2131755215)
     * are separate strings.
     */
    public static final int feedback = 2131755203;
    public static final int feedback_checkfirst = 2131755204;
    public static final int feedback_keyfirst = 2131755205;
    public static final int feedbackchooseerror = 2131755206;
    public static final int feedbackcontent = 2131755207;
    public static final int feedbackdialoghint = 2131755208;
    public static final int feedbackerror = 2131755209;
    public static final int feedbackfailed = 2131755210;
    public static final int feedbackhint = 2131755211;
    public static final int feedbackrating = 2131755212;
    public static final int feedbacksub = 2131755213;
    public static final int feedbacksuccess = 2131755214;
    public static final int feedbacktype = 2131755215;
    public static final int fontsize = 2131755216;
    public static final int googlebanner = 2131755217;
    public static final int googleid = 2131755218;
    public static final int googleinter = 2131755219;
    public static final int googleinter_turnpage = 2131755220;
    public static final int hasnewchapter = 2131755221;
    public static final int hasnogoogleplay = 2131755222;
    public static final int hearbook = 2131755223;
    public static final int hearing = 2131755224;
    public static final int hearingbook = 2131755225;
    public static final int hearingbuffering = 2131755226;
    public static final int hearingcontinue = 2131755227;
    public static final int hearingdesc = 2131755228;
    public static final int hearingdown = 2131755229;
    public static final int hearingdownloading = 2131755230;
    public static final int hearinginitfailed = 2131755231;
    public static final int hearingloading = 2131755232;
    public static final int hearingpause = 2131755233;
    public static final int hearingquit = 2131755234;
    public static final int hearingspeed = 2131755235;
    public static final int hearingtitle = 2131755236;
    public static final int hearingtype = 2131755237;
    /**
     * hearingtype1 to hearingtype4 are consecutive, 2131755238 to 2131755241, directly after
     * hearingtype (2131755237), so hearingtype plus k is hearingtypek for k from 1 to 4; R$id uses
     * the same names for views at 2131231104 to 2131231107.
     */
    public static final int hearingtype1 = 2131755238;
    public static final int hearingtype2 = 2131755239;
    public static final int hearingtype3 = 2131755240;
    public static final int hearingtype4 = 2131755241;
    public static final int hidebottomnavi = 2131755243;
    public static final int hidelh = 2131755244;
    public static final int hotbook = 2131755245;
    public static final int hotkeys = 2131755246;
    public static final int hotsearch = 2131755247;
    public static final int hour = 2131755248;
    public static final int huifu = 2131755249;
    public static final int huifudialogdesc = 2131755250;
    public static final int huifudialogtitle = 2131755251;
    public static final int huifufail = 2131755252;
    public static final int introduce = 2131755254;
    public static final int keep = 2131755256;
    public static final int keeping = 2131755257;
    public static final int lan = 2131755258;
    public static final int lastup = 2131755259;
    public static final int lastupvalue = 2131755260;
    public static final int light = 2131755261;
    public static final int linespacing = 2131755262;
    public static final int listening_to_novels = 2131755263;
    public static final int load_text = 2131755264;
    public static final int loadfail = 2131755265;
    public static final int mainhint = 2131755289;
    public static final int man = 2131755290;
    public static final int mannovel = 2131755291;
    public static final int mantype = 2131755292;
    public static final int maybenotperfect = 2131755315;
    public static final int modify = 2131755359;
    public static final int months = 2131755360;
    public static final int more = 2131755361;
    public static final int moresetting = 2131755362;
    public static final int morethanhandoard = 2131755363;
    public static final int movetop = 2131755364;
    public static final int my_collection = 2131755431;
    public static final int newappanzhuang = 2131755437;
    public static final int newappcontinue = 2131755438;
    public static final int newappdesc = 2131755439;
    public static final int newappnow = 2131755440;
    public static final int newapptitle = 2131755441;
    public static final int newbooks = 2131755442;
    /**
     * next and previous are also view ids in R$id (2131231482 and 2131231557); the texts here,
     * 2131755443 and 2131755491, are what setText accepts, and nextpage and previouspage are two
     * more separate strings.
     */
    public static final int next = 2131755443;
    public static final int nextpage = 2131755444;
    public static final int nicebook = 2131755445;
    public static final int night = 2131755446;
    public static final int noanima = 2131755447;
    public static final int nobookselect = 2131755448;
    public static final int nocomment = 2131755449;
    public static final int nointro = 2131755450;
    public static final int nomorebooks = 2131755451;
    public static final int nonet = 2131755452;
    public static final int nonewchapter = 2131755453;
    public static final int nonext = 2131755454;
    public static final int noprevious = 2131755455;
    public static final int noread = 2131755456;
    public static final int norelatebooks = 2131755457;
    public static final int notags = 2131755458;
    public static final int notend = 2131755459;
    public static final int notime = 2131755463;
    public static final int nousetime = 2131755464;
    public static final int now_you_rate = 2131755465;
    public static final int odlsavefail = 2131755466;
    public static final int olderemovetitle = 2131755475;
    public static final int oldremove = 2131755476;
    public static final int oldremovedesc = 2131755477;
    public static final int open_night_mode = 2131755478;
    public static final int open_now = 2131755479;
    public static final int open_permissions = 2131755480;
    public static final int pagetype = 2131755481;
    public static final int peoples = 2131755487;
    public static final int peoplesmill = 2131755488;
    public static final int policy = 2131755489;
    public static final int prefer = 2131755490;
    public static final int previous = 2131755491;
    public static final int previouspage = 2131755492;
    public static final int privacy = 2131755493;
    public static final int rank = 2131755494;
    /**
     * ranking1 to ranking5 run from 2131755495 to 2131755499, with rankman and rankwoman right
     * after; R$mipmap has images only for ranking1 to ranking3.
     */
    public static final int ranking1 = 2131755495;
    public static final int ranking2 = 2131755496;
    public static final int ranking3 = 2131755497;
    public static final int ranking4 = 2131755498;
    public static final int ranking5 = 2131755499;
    public static final int rankman = 2131755500;
    public static final int rankwoman = 2131755501;
    public static final int ratingbook = 2131755502;
    public static final int ratingusnow = 2131755503;
    public static final int read_record = 2131755504;
    public static final int readbegin = 2131755505;
    public static final int readed = 2131755506;
    public static final int readend = 2131755507;
    public static final int readenddesc = 2131755508;
    public static final int reading = 2131755509;
    public static final int readpeo = 2131755510;
    public static final int refresh_text = 2131755511;
    public static final int relative_label = 2131755512;
    public static final int release_to_load = 2131755513;
    public static final int release_to_refresh = 2131755514;
    public static final int removebook = 2131755515;
    public static final int savebook = 2131755523;
    public static final int savedesc = 2131755524;
    public static final int scroll = 2131755525;
    public static final int searchhis = 2131755528;
    public static final int seeinfo = 2131755531;
    public static final int selecthole = 2131755532;
    public static final int set = 2131755628;
    public static final int setfavorite = 2131755629;
    public static final int sets = 2131755630;
    public static final int share = 2131755631;
    public static final int sharecontent = 2131755632;
    public static final int showmenu = 2131755633;
    public static final int slow = 2131755636;
    public static final int srot = 2131755637;
    public static final int srotread = 2131755638;
    public static final int srottime = 2131755639;
    public static final int start = 2131755640;
    public static final int startcache = 2131755641;
    /**
     * stfButtonText and the four stf messages are 2131755643 to 2131755647; they share the stf
     * prefix with attributes and styles elsewhere but none of their numbers.
     */
    public static final int stfButtonText = 2131755643;
    public static final int stfEmptyMessage = 2131755644;
    public static final int stfErrorMessage = 2131755645;
    public static final int stfLoadingMessage = 2131755646;
    public static final int stfOfflineMessage = 2131755647;
    public static final int system = 2131755648;
    /**
     * tab1, tab2 and tab3 are 2131755649 to 2131755651, the texts beside the ic_tabN_n and
     * ic_tabN_s images in R$mipmap.
     */
    public static final int tab1 = 2131755649;
    public static final int tab2 = 2131755650;
    public static final int tab3 = 2131755651;
    public static final int tagman = 2131755652;
    public static final int tagwoman = 2131755653;
    public static final int tataltag = 2131755654;
    public static final int theme = 2131755655;
    public static final int tiktok_app_id = 2131755656;
    public static final int tiktok_id = 2131755657;
    public static final int time15 = 2131755658;
    public static final int time30 = 2131755659;
    public static final int timehour = 2131755660;
    public static final int timing = 2131755661;
    public static final int titlecenter = 2131755663;
    public static final int toadyread = 2131755664;
    public static final int todayhot = 2131755665;
    public static final int todayreaded = 2131755666;
    public static final int top = 2131755667;
    /**
     * Differs from the view id R$id.totalRate only by case, and Java field names are
     * case-sensitive, so the two are distinct symbols with distinct values, 2131755668 and
     * 2131231806.
     */
    public static final int totalrate = 2131755668;
    public static final int totalread = 2131755669;
    public static final int tw = 2131755803;
    public static final int unhole = 2131755804;
    public static final int update = 2131755805;
    public static final int updown = 2131755806;
    public static final int user = 2131755807;
    public static final int usercomment = 2131755808;
    public static final int usercomment_jubao = 2131755809;
    public static final int voiceskip = 2131755810;
    public static final int volumetoolow = 2131755811;
    public static final int woman = 2131755813;
    public static final int womannoval = 2131755814;
    public static final int womantype = 2131755815;
    public static final int wordmilling = 2131755816;
    public static final int wordmillingnone = 2131755817;
    public static final int words = 2131755818;
    public static final int wordsnone = 2131755819;
    public static final int wordsthouands = 2131755820;
    public static final int wordsthouandsnone = 2131755821;
    /**
     * The sixteen xrefreshview_ strings from here to xrefreshview_refresh_minutes_ago form one
     * unbroken run, 2131755822 to 2131755837, split only by name into six footer hints, five
     * header hints and five refresh texts.
     */
    public static final int xrefreshview_footer_hint_click = 2131755822;
    public static final int xrefreshview_footer_hint_complete = 2131755823;
    public static final int xrefreshview_footer_hint_fail = 2131755824;
    public static final int xrefreshview_footer_hint_normal = 2131755825;
    public static final int xrefreshview_footer_hint_ready = 2131755826;
    public static final int xrefreshview_footer_hint_release = 2131755827;
    public static final int xrefreshview_header_hint_loaded = 2131755828;
    public static final int xrefreshview_header_hint_loaded_fail = 2131755829;
    public static final int xrefreshview_header_hint_loading = 2131755830;
    public static final int xrefreshview_header_hint_normal = 2131755831;
    public static final int xrefreshview_header_hint_ready = 2131755832;
    public static final int xrefreshview_never_refresh = 2131755833;
    public static final int xrefreshview_refresh_days_ago = 2131755834;
    public static final int xrefreshview_refresh_hours_ago = 2131755835;
    public static final int xrefreshview_refresh_justnow = 2131755836;
    public static final int xrefreshview_refresh_minutes_ago = 2131755837;
    public static final int years = 2131755838;
    public static final int yeterday = 2131755839;

    /**
     * Private, so texts are reached only through the static ids.
     */
    private R$string() {
    }
}
