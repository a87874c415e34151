/*
 * Gives each view id a number that layout XML attaches to a view and that View.findViewById or
 * Activity.findViewById uses to locate it after inflation. A lookup searches only the hierarchy it
 * is called on and returns null when no view there carries the id, so a field here is useful only
 * together with a layout that declares it. If several views in one hierarchy share an id, the
 * search returns the first it meets in a depth-first walk, which makes ids reused across included
 * layouts ambiguous. Every value is a constant variable fixed into readers when they are built.
 */
package com.cydetro.bookreader;

public final class R$id {
    /**
     * Each of these, DEFAULT, FIVE, TEN, ICON and TEXT included, is an ordinary int in the same
     * space as every other view id, so any of them can be given to setId or findViewById; the
     * names carry no special meaning for the framework.
     */
    public static final int CollisionLoadingRenderer = 2131230724;
    public static final int DEFAULT = 2131230725;
    public static final int DanceLoadingRenderer = 2131230726;
    public static final int FIVE = 2131230727;
    public static final int GuardLoadingRenderer = 2131230729;
    public static final int ICON = 2131230730;
    public static final int SwapLoadingRenderer = 2131230738;
    public static final int TEN = 2131230739;
    public static final int TEXT = 2131230740;
    public static final int addBook = 2131230802;
    public static final int addSpeed = 2131230803;
    public static final int alphaIndicator = 2131230811;
    public static final int amultor = 2131230813;
    public static final int anchor = 2131230814;
    public static final int appNameLayout = 2131230819;
    public static final int back = 2131230833;
    public static final int backToMain = 2131230834;
    public static final int baiduDown = 2131230835;
    public static final int baiduPb = 2131230836;
    public static final int baiduProgress = 2131230837;
    public static final int banner = 2131230838;
    public static final int bannerBg = 2131230839;
    public static final int barrier = 2131230841;
    public static final int barrier_top = 2131230842;
    public static final int beginRead = 2131230845;
    public static final int bg_layout = 2131230849;
    public static final int boldSelect = 2131230851;
    public static final int bookName = 2131230852;
    public static final int bookbg = 2131230853;
    public static final int bottom = 2131230854;
    public static final int bottom_bar = 2131230855;
    public static final int btn_container = 2131230871;
    /**
     * Same name as R$drawable.button (2131165329) but a different number, 2131230877; only this
     * one matches a view whose layout XML declares the id button.
     */
    public static final int button = 2131230877;
    public static final int cache = 2131230883;
    public static final int cacheBtn = 2131230884;
    public static final int cancel = 2131230887;
    public static final int cate = 2131230891;
    public static final int catlog = 2131230892;
    /**
     * cbLoopViewPager (2131230893) and convenientBanner (2131230941) are distinct view ids; the
     * autoTurningTime and canLoop attributes that R$styleable.ConvenientBanner reads are separate
     * again, as attribute ids 2130903117 and 2130903214.
     */
    public static final int cbLoopViewPager = 2131230893;
    public static final int center = 2131230894;
    public static final int centerBg = 2131230895;
    public static final int centerRecycler = 2131230898;
    public static final int chapterItem = 2131230904;
    public static final int chapterTitle = 2131230905;
    public static final int check = 2131230906;
    public static final int checkOval = 2131230907;
    public static final int checkall = 2131230908;
    public static final int checkbox = 2131230909;
    public static final int cleanHis = 2131230913;
    public static final int clearBtn = 2131230914;
    public static final int close = 2131230919;
    public static final int collectBook = 2131230922;
    public static final int container = 2131230932;
    public static final int content = 2131230933;
    public static final int contentLoading = 2131230934;
    public static final int contentTv = 2131230936;
    public static final int content_intro_layout = 2131230937;
    public static final int continueRead = 2131230939;
    public static final int convenientBanner = 2131230941;
    public static final int cover = 2131230945;
    public static final int currOval = 2131230976;
    public static final int current = 2131230977;
    public static final int dachshund = 2131230982;
    /**
     * A view id; R$string.day (2131755145) is the text resource of the same name, and calling
     * setText with this field would ask for a string under this view id's number rather than the
     * day text.
     */
    public static final int day = 2131230985;
    public static final int dayset = 2131230986;
    public static final int debug_info = 2131230987;
    public static final int delSpeed = 2131230992;
    public static final int delete = 2131230993;
    public static final int detail = 2131231001;
    public static final int dialogFeedbackText = 2131231002;
    public static final int divider = 2131231013;
    public static final int divider2 = 2131231014;
    public static final int dot = 2131231015;
    public static final int downClose = 2131231016;
    public static final int downOrUp = 2131231017;
    public static final int downProgress = 2131231018;
    public static final int downloadApp = 2131231019;
    public static final int edittextFeedback = 2131231036;
    public static final int errorBack = 2131231045;
    public static final int errorReportingBtn = 2131231046;
    public static final int errortitle = 2131231047;
    public static final int expand_content_tv = 2131231051;
    public static final int expand_helper_tv = 2131231052;
    public static final int expand_iv = 2131231053;
    public static final int expand_ll = 2131231054;
    public static final int expand_tv = 2131231055;
    public static final int eyeimage = 2131231057;
    /**
     * fastscroll_bubble, fastscroll_handle and fastscroll_track are 2131231059 to 2131231061,
     * followed by fastscroller at 2131231062; being plain ints, swapping bubble and handle in a
     * lookup returns the other view without any error.
     */
    public static final int fastscroll_bubble = 2131231059;
    public static final int fastscroll_handle = 2131231060;
    public static final int fastscroll_track = 2131231061;
    public static final int fastscroller = 2131231062;
    /**
     * The name feedback also appears as R$mipmap.feedback and R$string.feedback, with values
     * 2131558403 and 2131755203; each of the three fits only calls for its own resource kind.
     */
    public static final int feedback = 2131231063;
    public static final int feedbackEdit = 2131231064;
    public static final int feedbackRadio = 2131231065;
    public static final int finger = 2131231071;
    public static final int fixed = 2131231077;
    public static final int font = 2131231080;
    public static final int gender = 2131231085;
    /**
     * R$mipmap.gototop, 2131558404, is the image of the same name; this id, 2131231090, only
     * identifies a view.
     */
    public static final int gototop = 2131231090;
    public static final int guide = 2131231096;
    public static final int guideui = 2131231097;
    public static final int hearDesc = 2131231100;
    public static final int hearing = 2131231101;
    public static final int hearingLoading = 2131231102;
    public static final int hearingcover = 2131231103;
    /**
     * hearingtype1 to hearingtype4 are consecutive ids 2131231104 to 2131231107, matching in count
     * R$string.hearingtype1 to hearingtype4 (2131755238 to 2131755241), so a view hearingtypeN and
     * the text hearingtypeN share only the suffix, not a number.
     */
    public static final int hearingtype1 = 2131231104;
    public static final int hearingtype2 = 2131231105;
    public static final int hearingtype3 = 2131231106;
    public static final int hearingtype4 = 2131231107;
    public static final int heartinmer = 2131231108;
    public static final int hidepre = 2131231112;
    public static final int horRecycler = 2131231116;
    public static final int hotRecycler = 2131231119;
    public static final int hotWall = 2131231120;
    public static final int hotbooks = 2131231121;
    public static final int hotwalltext = 2131231122;
    public static final int infoBg = 2131231136;
    public static final int intro = 2131231138;
    public static final int invisible = 2131231139;
    /**
     * item1, item2 and item3 are 2131231144 to 2131231146; adding 1 to item1 gives item2, and
     * adding 3 already reaches itemAdd, 2131231147.
     */
    public static final int item1 = 2131231144;
    public static final int item2 = 2131231145;
    public static final int item3 = 2131231146;
    public static final int itemAdd = 2131231147;
    public static final int itemFeedbackDialog = 2131231148;
    public static final int itemLH = 2131231149;
    public static final int itemNavi = 2131231150;
    public static final int itemSound = 2131231151;
    public static final int item_feedback = 2131231152;
    public static final int itembook = 2131231154;
    public static final int ivBack = 2131231155;
    public static final int ivCatlog = 2131231156;
    public static final int ivClose = 2131231157;
    public static final int ivCover = 2131231158;
    public static final int ivDay = 2131231159;
    public static final int ivDiscuss = 2131231160;
    public static final int ivInTop = 2131231161;
    public static final int ivPause = 2131231162;
    public static final int ivSplashIcon = 2131231163;
    public static final int ivStyle = 2131231164;
    public static final int ivTimerType = 2131231165;
    public static final int ivUser = 2131231166;
    public static final int ivVolume = 2131231167;
    public static final int iv_cubeicon = 2131231168;
    public static final int jia = 2131231170;
    public static final int jialine = 2131231171;
    public static final int jian = 2131231172;
    public static final int jianline = 2131231173;
    public static final int labelItem = 2131231176;
    public static final int labelParent = 2131231177;
    public static final int labelText = 2131231178;
    public static final int labelTitle = 2131231179;
    public static final int lan = 2131231181;
    public static final int lastup = 2131231182;
    public static final int lastupstart = 2131231183;
    public static final int lastuptime = 2131231184;
    public static final int layoutBtn = 2131231186;
    public static final int layoutCenter = 2131231187;
    public static final int left = 2131231188;
    public static final int lhswitch = 2131231191;
    public static final int line = 2131231193;
    public static final int line1 = 2131231194;
    public static final int line2 = 2131231195;
    public static final int lineFade = 2131231197;
    public static final int lineMove = 2131231198;
    public static final int ll_bt = 2131231202;
    public static final int loPageTurningPoint = 2131231203;
    public static final int loading = 2131231204;
    public static final int logo = 2131231205;
    public static final int lzbooks = 2131231208;
    public static final int mainPager = 2131231210;
    /**
     * man (2131231211) and woman (2131232019) are view ids; R$string.man and R$string.woman are
     * texts of the same names at 2131755290 and 2131755813, and R$drawable.manbg and womanbg are
     * images, so each call needs the field from the holder that matches it.
     */
    public static final int man = 2131231211;
    public static final int matchItem = 2131231214;
    public static final int menu = 2131231426;
    public static final int more = 2131231436;
    public static final int moreNice = 2131231437;
    public static final int moresetting = 2131231438;
    public static final int name = 2131231463;
    public static final int nativeContainer = 2131231464;
    public static final int naviDrawer = 2131231467;
    public static final int navswitch = 2131231478;
    public static final int next = 2131231482;
    public static final int niceRecycler = 2131231483;
    public static final int night_mode_label = 2131231485;
    public static final int nocomment = 2131231488;
    public static final int noinfo = 2131231489;
    public static final int normal = 2131231491;
    public static final int nowSpeed = 2131231496;
    public static final int oldapptop = 2131231501;
    public static final int openBtn = 2131231504;
    public static final int operatemenu = 2131231523;
    public static final int operateui = 2131231524;
    public static final int orientation = 2131231525;
    public static final int pace = 2131231529;
    public static final int pace_label = 2131231530;
    public static final int pagebook = 2131231533;
    public static final int pause = 2131231542;
    public static final int pauseHearing = 2131231543;
    public static final int pauseLayout = 2131231544;
    public static final int permissiontips = 2131231547;
    public static final int play = 2131231549;
    public static final int pointFade = 2131231550;
    public static final int pointMove = 2131231551;
    public static final int policy = 2131231552;
    public static final int previous = 2131231557;
    /**
     * R$attr.progress, 2130904148, is an attribute that CircleProgressBar reads at index 6; this
     * is only a view id, and the two can't replace each other.
     */
    public static final int progress = 2131231558;
    public static final int progressLight = 2131231559;
    public static final int quit = 2131231563;
    public static final int quitHearing = 2131231564;
    public static final int rankTexts = 2131231566;
    public static final int rating = 2131231567;
    public static final int ratingBar = 2131231568;
    public static final int ratingClose = 2131231569;
    public static final int ratingFinger = 2131231570;
    public static final int ratingPercent = 2131231571;
    public static final int ratingReport = 2131231572;
    /**
     * readEnd and readEndDesc are view ids; the strings R$string.readend and readenddesc differ in
     * case and in number (2131755507 and 2131755508), and Java field names are case-sensitive, so
     * readEnd and readend are different symbols.
     */
    public static final int readEnd = 2131231574;
    public static final int readEndDesc = 2131231575;
    public static final int readP = 2131231576;
    public static final int readTime = 2131231577;
    public static final int readerDrawer = 2131231578;
    public static final int recyclerBg = 2131231580;
    public static final int recyclerBooks = 2131231581;
    public static final int recyclerChapters = 2131231582;
    public static final int recyclerComment = 2131231583;
    public static final int recyclerFeedback = 2131231584;
    public static final int recyclerLabels = 2131231585;
    public static final int recyclerRight = 2131231586;
    public static final int recycler_view = 2131231587;
    public static final int refresh = 2131231588;
    public static final int refreshLayout = 2131231589;
    public static final int refreshView = 2131231590;
    public static final int relative_container = 2131231591;
    public static final int right = 2131231597;
    public static final int right_text = 2131231601;
    public static final int rl_big_bg = 2131231602;
    public static final int roll = 2131231603;
    public static final int score = 2131231610;
    public static final int scoreLayout = 2131231611;
    public static final int scrollView = 2131231616;
    public static final int scrollable = 2131231617;
    /**
     * search here (2131231618) names a view, while R$drawable.search (2131165700) names an image;
     * searchBooks to searchText follow as the next eight ids.
     */
    public static final int search = 2131231618;
    public static final int searchBooks = 2131231619;
    public static final int searchClean = 2131231620;
    public static final int searchEdittext = 2131231621;
    public static final int searchHis = 2131231622;
    public static final int searchHotWall = 2131231623;
    public static final int searchIcon = 2131231624;
    public static final int searchRecordTitle = 2131231625;
    public static final int searchText = 2131231626;
    public static final int setarrow = 2131231666;
    public static final int setdesc = 2131231667;
    public static final int setimg = 2131231668;
    public static final int setingui = 2131231669;
    public static final int setset = 2131231670;
    public static final int settitle = 2131231671;
    public static final int setuibg = 2131231672;
    public static final int share = 2131231673;
    public static final int skipui = 2131231683;
    public static final int slider = 2131231685;
    public static final int sliding_tab_image = 2131231686;
    public static final int sliding_tab_text = 2131231687;
    public static final int small = 2131231688;
    public static final int soundswitch = 2131231694;
    public static final int space = 2131231696;
    public static final int speaker = 2131231698;
    public static final int speaker_label = 2131231699;
    public static final int speedSb = 2131231701;
    public static final int splashGuide = 2131231702;
    public static final int splashItem = 2131231703;
    /**
     * stButton, stContainer, stImage, stMessage and stProgress (2131231713 to 2131231717) share
     * their endings with the styles stfButton to stfProgress in R$style, but those style ids lie
     * in another range (2131821818 to 2131821822) and supply attribute values rather than identify
     * a view.
     */
    public static final int stButton = 2131231713;
    public static final int stContainer = 2131231714;
    public static final int stImage = 2131231715;
    public static final int stMessage = 2131231716;
    public static final int stProgress = 2131231717;
    public static final int stateful = 2131231724;
    public static final int statefulBooks = 2131231725;
    public static final int status = 2131231728;
    public static final int subPager = 2131231732;
    public static final int subtitleTv = 2131231735;
    public static final int tab = 2131231737;
    public static final int tabBg = 2131231738;
    public static final int tablayout = 2131231740;
    public static final int tagRecycler = 2131231741;
    public static final int tags = 2131231757;
    public static final int tagsview = 2131231758;
    public static final int tagview = 2131231759;
    /**
     * Shares the name of R$attr.text (2130904407), which Setting reads at index 7 of its attribute
     * array; as a view id this one carries no attribute value.
     */
    public static final int text = 2131231760;
    public static final int theme = 2131231776;
    public static final int themeui = 2131231777;
    public static final int timeBg = 2131231779;
    public static final int timeLayout = 2131231780;
    public static final int timeShow = 2131231781;
    public static final int timer = 2131231782;
    public static final int timer_label = 2131231783;
    public static final int title = 2131231785;
    public static final int titleImg = 2131231787;
    public static final int titleTv = 2131231788;
    public static final int toMain = 2131231790;
    /**
     * toobar, toolbar and toolbars are three separate ids, 2131231792 to 2131231794; a layout that
     * declares one is found only through that exact field, so the spellings can't be mixed.
     */
    public static final int toobar = 2131231792;
    public static final int toolbar = 2131231793;
    public static final int toolbars = 2131231794;
    public static final int top = 2131231795;
    public static final int top1 = 2131231796;
    public static final int top2 = 2131231797;
    public static final int topCube = 2131231798;
    public static final int topImg = 2131231799;
    public static final int topItem = 2131231800;
    public static final int topLine = 2131231801;
    public static final int topbar = 2131231804;
    public static final int toplayout = 2131231805;
    public static final int totalRate = 2131231806;
    public static final int totalTime = 2131231807;
    public static final int tvAuthor = 2131231918;
    public static final int tvBdDesc = 2131231919;
    public static final int tvCN = 2131231920;
    public static final int tvCancel = 2131231921;
    public static final int tvCenter = 2131231922;
    public static final int tvChooseType = 2131231923;
    public static final int tvConform = 2131231924;
    public static final int tvContent = 2131231925;
    public static final int tvCountValue = 2131231926;
    public static final int tvDay = 2131231927;
    public static final int tvDesc = 2131231928;
    public static final int tvDialogTitle = 2131231929;
    public static final int tvDiscussContent = 2131231930;
    public static final int tvDiscussDate = 2131231931;
    public static final int tvFeedback = 2131231932;
    public static final int tvLayout = 2131231933;
    public static final int tvLeft = 2131231934;
    public static final int tvLoading = 2131231935;
    public static final int tvModifyAll = 2131231936;
    public static final int tvNamePeople = 2131231937;
    public static final int tvOne = 2131231938;
    public static final int tvPrivacy = 2131231939;
    public static final int tvPutTop = 2131231940;
    public static final int tvRateCount = 2131231941;
    public static final int tvRight = 2131231942;
    public static final int tvSelect = 2131231943;
    public static final int tvSort = 2131231944;
    public static final int tvSubmitFeedback = 2131231945;
    public static final int tvSystem = 2131231946;
    public static final int tvTime = 2131231947;
    public static final int tvTimeFifteen = 2131231948;
    public static final int tvTimeNo = 2131231949;
    public static final int tvTimeSixTy = 2131231950;
    public static final int tvTimeThirty = 2131231951;
    public static final int tvTimeValue = 2131231952;
    public static final int tvTitle = 2131231953;
    public static final int tvTw = 2131231954;
    public static final int tvTwo = 2131231955;
    public static final int tvType = 2131231956;
    public static final int tvUp = 2131231957;
    public static final int tvUserName = 2131231958;
    public static final int tvWords = 2131231959;
    public static final int tvYourDesc = 2131231960;
    public static final int tv_cubetitle = 2131231961;
    public static final int tv_tag_item_contain = 2131231967;
    public static final int tv_tag_item_delete = 2131231968;
    public static final int tvlh = 2131231973;
    public static final int tvnav = 2131231974;
    public static final int tvvoice = 2131231975;
    public static final int type = 2131231976;
    /**
     * type1 to type5 run from 2131231977 to 2131231981, directly after type (2131231976), so type
     * plus 1 equals type1 and type plus 5 equals type5.
     */
    public static final int type1 = 2131231977;
    public static final int type2 = 2131231978;
    public static final int type3 = 2131231979;
    public static final int type4 = 2131231980;
    public static final int type5 = 2131231981;
    public static final int userBg = 2131231988;
    public static final int userguide = 2131231989;
    public static final int value1 = 2131231990;
    public static final int value2 = 2131231991;
    public static final int value3 = 2131231992;
    public static final int value4 = 2131231993;
    public static final int verRecycler = 2131231994;
    public static final int view = 2131231998;
    public static final int viewPager = 2131231999;
    public static final int viewStatus = 2131232000;
    public static final int visible = 2131232008;
    public static final int voice_setting = 2131232010;
    public static final int volume_add = 2131232011;
    public static final int volume_container = 2131232012;
    public static final int volume_minus = 2131232013;
    public static final int woman = 2131232019;
    public static final int writer = 2131232023;
    /**
     * The nine xrefreshview_ ids, 2131232026 to 2131232034, share their prefix with
     * R$layout.xrefreshview_footer and xrefreshview_header, but findViewById on a view inflated
     * from one of those layouts finds them only if that layout's XML declares them.
     */
    public static final int xrefreshview_footer_click_textview = 2131232026;
    public static final int xrefreshview_footer_content = 2131232027;
    public static final int xrefreshview_footer_hint_textview = 2131232028;
    public static final int xrefreshview_footer_progressbar = 2131232029;
    public static final int xrefreshview_header_arrow = 2131232030;
    public static final int xrefreshview_header_hint_textview = 2131232031;
    public static final int xrefreshview_header_ok = 2131232032;
    public static final int xrefreshview_header_progressbar = 2131232033;
    public static final int xrefreshview_header_time = 2131232034;

    /**
     * Private, so no instance exists and every id is read as a static field.
     */
    private R$id() {
    }
}
