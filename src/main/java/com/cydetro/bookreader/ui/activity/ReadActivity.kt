/*
 * Runs the book reader screen: it binds the page view, chapter drawer, menus and listen-aloud
 * panel, and sends touches, keys and broadcasts into a ChapterLoader. Reading starts in initView,
 * which asks the presenter to load the book from the launch intent; the chapter list then comes
 * back through showChapters. showChapters reuses or creates the page view's ChapterLoader, stores
 * it in readController, wraps it in a HearManager and starts collecting the speech flows that
 * drive the menu and the line highlight. Until that call, readController is null and
 * hearController is unset, so most handlers first check readController. Receivers registered in
 * onCreate and onResume are released in onDestroy and onPause, and the time between onResume and
 * onPause is added to the stored reading totals.
 */
package com.cydetro.bookreader.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.InterstitialAdManager
import app.util.AppUtils
import org.greenrobot.eventbus.EventBus
import app.bookshelf.ChapterCacheCallback
import com.google.android.material.appbar.AppBarLayout
import com.cydetro.bookreader.App
import com.cydetro.bookreader.R
import com.cydetro.bookreader.adapter.ChapterAdapter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.cydetro.bookreader.base.ZActivity
import com.cydetro.bookreader.bean.ZBook
import com.cydetro.bookreader.config.AppPrefs
import com.cydetro.bookreader.hear.HearManager
import com.cydetro.bookreader.hear.AvailableResource
import com.cydetro.bookreader.hear.DownloadHearResourceDialog
import com.cydetro.bookreader.hear.HearFlows
import com.cydetro.bookreader.utils.CommonUtils
import com.cydetro.bookreader.widget.fastscroll.FastScrollRecyclerView
import com.cydetro.bookreader.widget.page.TxtChapter
import com.cydetro.bookreader.widget.page.ZPage
import com.cydetro.bookreader.widget.page.data.Chapter
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Direction
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Mode
import com.cydetro.bookreader.widget.page.layout.OperateUI
import com.cydetro.bookreader.widget.page.layout.ReadGuideUI
import com.cydetro.bookreader.widget.state.StatefulLayout
import com.tradplus.ads.open.banner.TPBanner
import compat.CutoutHelper
import views.ReadView
import shelf.BookShelfManager
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.FeedbackDialog
import app.ui.dialog.NotificationGuideDialog
import event.ReadClosedEvent
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.click.ChapterListener
import app.click.ClickListener
import app.click.MenuListener
import app.click.PageListener
import app.click.ReadCallback
import app.holder.BasePresenter
import app.reader.anim.SlideAnimation
import app.network.NetworkHub
import app.presenter.ReadChapterPresenter
import io.reactivex.disposables.CompositeDisposable
import app.dispatch.ChapterLoader
import app.dispatch.ReaderTheme
import app.dispatch.ReaderConfig
import butterknife.BindView
import butterknife.OnClick

class ReadActivity : ZActivity<ReadChapterPresenter>(), ActivityCompat.OnRequestPermissionsResultCallback,
    ReadView, PageListener, MenuListener, ChapterListener, ReadCallback, View.OnClickListener, ClickListener {

    companion object {
        /** Request code of the notification permission prompt. */
        const val REQUEST_CODE = 100
        const val DEFAULT_MODE = 0

        /** Opens [book] in the reader: the book goes through AppCache under the "BOOKKEY" extra. */
        @JvmStatic
        fun start(activity: android.app.Activity, book: com.cydetro.bookreader.bean.ZBook) {
            // The timestamp suffix gives each launch its own entry in the shared book map. Only
            // the key string travels in the intent; the book object stays in the cache for the
            // activity to look up.
            val key = "BOOK_KEY" + System.currentTimeMillis()
            app.dispatch.AppCache.getInstance().bookMap[key] = book
            activity.startActivity(Intent(activity, ReadActivity::class.java).putExtra("BOOKKEY", key))
        }
    }

    @BindView(R.id.drawer)
    lateinit var drawer: DrawerLayout

    /**
     * Its visibility also serves as the "menu is open" flag in onKeyDown, onKeyUp and menuHide.
     */
    @BindView(R.id.setingui)
    lateinit var setingui: FrameLayout

    @BindView(R.id.zPage)
    lateinit var zPage: ZPage

    @BindView(R.id.operateui)
    lateinit var operateUI: OperateUI

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.back)
    lateinit var back: ImageView

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    /**
     * -1 means no notification prompt is waiting to be reported. Value 1 is reported as "down" and
     * any other value as "listen". onResume and onRequestPermissionsResult reset it to -1 after
     * they log the result.
     */
    var notifyType = -1

    @BindView(R.id.hearingLoading)
    lateinit var hearingLoading: View

    @BindView(R.id.debug_info)
    lateinit var debugInfo: TextView

    @BindView(R.id.errortitle)
    lateinit var errortitle: TextView

    @BindView(R.id.errorReportingBtn)
    lateinit var errorReportingBtn: TextView

    @BindView(R.id.errorBack)
    lateinit var errorBack: View

    @BindView(R.id.cacheBtn)
    lateinit var cacheBtn: View

    @BindView(R.id.stateful)
    lateinit var stateful: StatefulLayout

    @BindView(R.id.contentLoading)
    lateinit var contentLoading: StatefulLayout

    /**
     * A shared settings singleton; changes made here persist only after save() is called.
     */
    val readSettings: ReaderConfig = ReaderConfig.getInstance()

    override fun initData() {
        // The loading state stays up until showChapters calls showContent or showError switches to
        // an error view.
        stateful.showLoading()
        if (presenter!!.book != null) {
            // Opening a book records it in the reading history.
            val book = presenter!!.book
            // The book is captured in a local so the background save writes this exact object,
            // even if presenter.book is replaced before the task runs.
            AsyncTask.execute { BookShelfManager.saveBook(book) }
        }
        // The number given to each ReadAnimationListener marks which animation ended: 0 is menu
        // show, 1 menu hide, 2 top bar show and 3 top bar hide.
        topbarShowAnim = AnimationUtils.loadAnimation(this, R.anim.readin_t)
        topbarShowAnim!!.setAnimationListener(ReadAnimationListener(this, 2))
        topbarHideAnim = AnimationUtils.loadAnimation(this, R.anim.readout_t)
        topbarHideAnim!!.setAnimationListener(ReadAnimationListener(this, 3))
        menuShowAnim = AnimationUtils.loadAnimation(this, R.anim.readin)
        menuShowAnim!!.setAnimationListener(ReadAnimationListener(this, 0))
        menuHideAnim = AnimationUtils.loadAnimation(this, R.anim.readout)
        menuHideAnim!!.setAnimationListener(ReadAnimationListener(this, 1))
    }

    override fun initView() {
        val sdkInt = Build.VERSION.SDK_INT
        // Runs only on API 28 and later, in portrait, while the LIUHAISUPPORT preference is true
        // (the default). The window attributes are changed and then assigned back, because the
        // window applies edits to its layout params only on that assignment.
        if (sdkInt >= 28) {
            if ((NetworkHub.getInstance(App.instance).delegate as SharedPreferences).getBoolean("LIUHAISUPPORT", true)
                && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            ) {
                val attributes = window.attributes
                CutoutHelper.applyShortEdges(attributes)
                window.attributes = attributes
            }
        }
        setSupportActionBar(toolbar)
        // The drawer locks closed each time it closes, so an edge swipe cannot open it. It unlocks
        // while open, so it can still be swiped shut.
        drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerClosed(drawerView: View) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerOpened(drawerView: View) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

        })
        naviDrawer = drawer.findViewById(R.id.left_drawer)
        val naviTitle = drawer.findViewById<TextView>(R.id.navi_title)
        drawer.findViewById<ImageView>(R.id.naviBack)!!.setOnClickListener(ActionClickListener(this, 2))

        val naviEdit = drawer.findViewById<ImageView>(R.id.naviEdit)
        naviEdit!!.setOnClickListener(ActionClickListener(this, 3))
        fastScrollRecyclerView = drawer.findViewById(R.id.chapter_recyclerview)
        layoutManager = LinearLayoutManager(this)
        fastScrollRecyclerView!!.layoutManager = layoutManager
        val adapter = ChapterAdapter()
        // Starts at the first chapter; refreshChapterList later moves the highlight to the book's
        // saved chapter.
        adapter.currentIndex = 0
        adapter.activity = this
        adapter.readerHost = this
        adapter.activeColor = resources.getColor(R.color.readmarktext_dark)
        adapter.normalColor = resources.getColor(R.color.readmark)
        chapterAdapter = adapter
        fastScrollRecyclerView!!.adapter = chapterAdapter
        // Loading starts only after the adapter is attached, so chapterAdapter is already set when
        // the chapter list reaches showChapters.
        presenter!!.loadBook(intent)
        // The app bar is padded by the status bar height so its content sits below the status bar
        // in the edge-to-edge layout.
        toolbars.setPadding(0, CommonUtils.getStatusBarHeight(), 0, 0)
        toolbars.setBackgroundColor(resources.getColor(R.color.read_bg_default))
        operateUI.setCallback(this, this, this, this, this, this)
        val ui = operateUI
        val themeUI = ui.themeUI
        // With manual brightness outside night mode, the stored value is mapped onto the window's
        // 0..1 range by dividing by 255, with a floor of 1. For example, 128 gives about 0.502,
        // and 0 is raised to 1, giving about 0.0039.
        if (!ReaderConfig.isSystemBrightness() && !AppPrefs.isNightMode()) {
            val brightness = ReaderConfig.getBrightness()
            val value = if (brightness < 1) 1 else brightness
            val attributes = themeUI.readActivity.window.attributes
            attributes.screenBrightness = value * 1.0f / 255.0f
            themeUI.readActivity.window.attributes = attributes
        }
        if (!AppPrefs.isNightMode()) {
            ui.themeUI.updateBrightness(false, true, -1)
        }
        // The theme color is copied into the settings as a custom background and painted on the
        // page and on bookbg. applyTheme repeats these steps whenever the theme changes.
        val theme: ReaderTheme = ReaderConfig.buildTheme(readSettings.themeIndex, this)
        val pageView: View = zPage
        val color = theme.color
        readSettings.isCustomBg = true
        readSettings.bgColor = color
        pageView.background = ColorDrawable(readSettings.bgColor)
        bookbg.setBackgroundColor(theme.color)
        if (presenter!!.book != null) {
            errortitle.text = presenter!!.book.xsTitle
        }
        // The dialog is built once here with type 0. startListening reuses it with
        // updateContent(2).
        val createBuilder = NotificationGuideDialog(this)
        createBuilder.type = 0
        notificationDialog = createBuilder

        createBuilder.host = ReadActivityInsetsListener(this)
        contentLoading.setBackgroundColor(readSettings.bgColor)
        contentLoading.showContent()
        contentLoading.setOnClickListener(ActionClickListener(this, 1))
        // Insets on the root view go to the activity's own listener.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.rlRootview)!!, ReadActivityInsetsListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.reader_layout
    }

    override fun createPresenter(): BasePresenter {
        // The presenter starts with an empty chapter list and its own disposable container, so
        // getChapters() returns a list before any load finishes.
        val readPresenter = ReadChapterPresenter(0)
        readPresenter.chapters = ArrayList()
        readPresenter.disposables = CompositeDisposable()
        return readPresenter
    }

    /**
     * 更改操作栏的状态
     */
    override fun applyStatusBar() {
        super.applyStatusBar()
        val w = readSettings
        // The navigation bar is hidden exactly when showNavi is off, in both the menu and reading
        // states.
        if (!w.showNavi) {
            statusBar.barParams.hideNavigationBar = true
        } else {
            statusBar.barParams.hideNavigationBar = false
        }
        // While the menu is visible, both bars are forced on whatever the settings say. Otherwise
        // the pair of flags picks one of four hide modes. For example, showStatusBar off and
        // showNavi on hides only the status bar. updateStatusBar runs only in the last two
        // branches.
        if (operateUI.visibility == View.VISIBLE) {
            statusBar.statusBarAlpha(0f)
            statusBar.barParams.barHide = BarHide.FLAG_SHOW_BAR
            updateStatusBar(false)
        } else {
            statusBar.statusBarAlpha(0f)
            if (!w.showStatusBar && !w.showNavi) {
                statusBar.barParams.barHide = BarHide.FLAG_HIDE_BAR
            } else if (!w.showStatusBar) {
                statusBar.barParams.barHide = BarHide.FLAG_HIDE_STATUS_BAR
            } else if (!w.showNavi) {
                statusBar.barParams.barHide = BarHide.FLAG_HIDE_NAVIGATION_BAR
                updateStatusBar(true)
            } else {
                statusBar.barParams.barHide = BarHide.FLAG_SHOW_BAR
                updateStatusBar(true)
            }
        }
        // init() applies all the bar parameters set above at once, so every barParams change must
        // come before it. onWindowFocusChanged runs this whole method again on each focus gain.
        statusBar.init()
        enableEdgeToEdge()
    }

    fun updateStatusBar(darkMode: Boolean) {
        // darkMode true turns off dark navigation icons. The menu path passes false, which gives
        // dark icons on the light menu.
        statusBar.barParams.navigationBarDarkIcon = !darkMode
        var themeMode = readSettings.readMode
        // While the menu is open, the mode is forced to 0. No branch below matches 0, so only the
        // icon flag above changes.
        if (operateUI.visibility == View.VISIBLE) {
            themeMode = 0
        }
        // Mode 1 sets light status text and the readmark navigation color. Mode 2 sets dark status
        // text. Mode 3 takes text darkness from statusBarBlack and colors the navigation bar with
        // the page background.
        when (themeMode) {
            1 -> {
                statusBar.statusBarDarkFont(false, 0.2f)
                val color = ContextCompat.getColor(this, R.color.readmark)
                statusBar.barParams.navigationBarColor = color
            }

            2 -> {
                statusBar.statusBarDarkFont(true, 0.2f)
                val color =
                    ContextCompat.getColor(this, 2131034278)
                statusBar.barParams.navigationBarColor = color
            }

            3 -> {
                statusBar.statusBarDarkFont(readSettings.statusBarBlack, 0.2f)
                statusBar.barParams.navigationBarColor = readSettings.bgColor
            }
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.read_bg_default
    }

    override fun onClick(v: View) {
        val id = v.id
        // Retry from the error state: show loading again and ask the presenter to reload.
        if (id == R.id.stButton) {
            stateful.showLoading()
            presenter!!.reload()
        }
    }

    fun menuShow() {
        AppUtils.trackEvent("du_menu_show")
        cacheBtn.isEnabled = true
        operateUI.visibility = View.VISIBLE
        var currChar = 0
        if (presenter!!.book != null) {
            currChar = presenter!!.book.getCurrChar()
        }
        // The seek bar is set from the book's current chapter index, or 0 when no book is loaded.
        operateUI.skipP.progress = currChar
        // While speech is active, the listening panel takes the place of the main menu and top
        // bar.
        if (HearFlows.getStateFlow().value) {
            shwoListenMenu()
        } else {
            setingui.visibility = View.VISIBLE
            topbar.visibility = View.VISIBLE
            operateUI.showMainMenu()
            operateUI.startAnimation(menuShowAnim)
        }
    }

    private fun shwoListenMenu() {
        operateUI.visibility = View.VISIBLE
        val ui = operateUI
        // Speed is logged with one decimal, for example 1.5 becomes "1.5".
        val speed = String.format("%.1f", AppPrefs.getTtsSpeed().toFloat())
        val voiceName = ui.voiceName
        val duration = ui.timer.duration
        AppUtils.trackEventWithThreeParams(
            "du_listen_show", "speed", speed, "sound", voiceName, "time",
            when (duration) {
                900000L -> "15"
                1800000L -> "30"
                3600000L -> "60"
                5400000L -> "90"
                else -> "none"
            }
        )
        val hearingUI = ui.hearingUI
        val streamVolume = hearingUI.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // The volume-down button shows as selected when the music stream is already at 0.
        hearingUI.binding.volumeMinus.isSelected = streamVolume <= 0
        // Only the hearing panel stays visible inside the operate UI, and the top bar is hidden.
        ui.menuPanel.visibility = View.GONE
        ui.themeUI.visibility = View.GONE
        ui.hearingUI.visibility = View.VISIBLE
        operateUI.startAnimation(menuShowAnim)
        topbar.visibility = View.GONE
    }

    fun menuHide() {
        // This only starts the hide animations and changes no visibility itself, so the views stay
        // visible until those animations end.
        if (setingui.visibility == View.VISIBLE || operateUI.isMenuShown) {
            if (topbar.visibility == View.VISIBLE) {
                topbar.startAnimation(topbarHideAnim)
            }
            if (operateUI.visibility == View.VISIBLE) {
                operateUI.startAnimation(menuHideAnim)
            }
        }
    }

    @OnClick(
        R.id.back, R.id.cacheBtn,
        R.id.errorBack, R.id.errorReportingBtn
    )
    fun click(view: View) {
        when (view.id) {
            R.id.back -> exit()

            R.id.cacheBtn -> {
                AppUtils.trackEventWithOneParam("du_menu_click", "can", "cache")
                menuHide()
                InterstitialAdManager.getInstance()
                    .showAd(this, "ggad_insert_down_show")
                AppUtils.trackEvent("du_cache_show")
                val chapters = presenter!!.chapters
                // The callback gets the chapter count minus one: 120 chapters give 119, and a null
                // list gives -1.
                var size = if (chapters == null) 0 else chapters.size
                size--
                val builder = ConfirmDialog(this)
                builder.setTitleRes(R.string.er_cache_book)
                builder.setContentText(R.string.er_cache_book_message)
                val cacheCallBack = ChapterCacheCallback(this, size)
                builder.setCallback(cacheCallBack)
                builder.show()
            }

            R.id.errorBack -> {
                finish()
            }

            R.id.errorReportingBtn -> showReportDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The keep-screen-on flag, brightness and the app-private receiver are all set up before
        // super.onCreate runs.
        enableEdgeToEdge()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        applyBrightness()
        System.currentTimeMillis()
        maxAdPage = (NetworkHub.getInstance(App.instance).delegate as SharedPreferences).getInt(
            "MaxAdPage",
            50
        )
        // Tap-to-turn is forced on at each launch and written both to ReaderConfig and to the
        // TOUCHTURN preference.
        readSettings.touchTurn = true
        NetworkHub.getInstance(App.instance).saveBoolean("TOUCHTURN", true)
        readSettings.save()
        val receiver = ReadActivityReceiver(this)
        readReceiver = receiver
        val intentFilter = IntentFilter()
        intentFilter.addAction("NOTIFICATION_TOGGLE_PLAY")
        intentFilter.addAction("CHAPTER_GO")
        intentFilter.addAction("PRELOAD_DATA")
        // RECEIVER_NOT_EXPORTED limits the three custom actions to broadcasts sent from inside
        // this app.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        super.onCreate(savedInstanceState)
        loadTpBanner()
        val launchIntent = intent
        if (launchIntent != null && launchIntent.getBooleanExtra("ISFROMENOTIFI", false)) {
            AppUtils.trackEventWithOneParam("devno_listen_click", "can", "open")
        }
        System.currentTimeMillis()
        // This delayed task sits on mainHandler, whose queue onDestroy empties.
        mainHandler.postDelayed(DelayedUiTask(this, 0), 1000L)
        // After recreation from saved state, the listen-aloud resources are checked again.
        if (savedInstanceState != null) {
            App.hearService!!.checkOrDownloadResources()
        }
    }

    /**
     * Main-thread handler for delayed UI tasks. Every pending message is dropped in onDestroy so
     * none runs after destruction.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // onPause usually unregisters this receiver already. The null check avoids a second
        // unregisterReceiver, which throws for a receiver that is not registered.
        val receiver = batteryReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
            batteryReceiver = null
        }
        readReceiver?.let { unregisterReceiver(it) }
        readReceiver = null
        // Speech is stopped only while the listening state is on.
        if (HearFlows.getStateFlow().value) {
            hearController.exit()
        }

        // Tears down the loader: its subscription is disposed, the three chapter holders are
        // emptied and its executor is shut down. Clearing readController makes later callbacks
        // skip it.
        readController?.also {
            it.disposable.dispose()
            it.disposable = null
            it.isChapterListReady = false
            it.prevHolder().chapter = null
            it.curHolder().chapter = null
            it.nextHolder().chapter = null
            it.executor.shutdown()
            readController = null
        }
        if (presenter!!.book != null) {
            // The shelf is refreshed only for books that are already on it.
            if (BookShelfManager.isOnShelf(presenter!!.book._id)) {
                presenter!!.updateShelf(BookShelfManager.getShelfBooks())
            }
        }
        // Announces the reader closing to EventBus subscribers.
        EventBus.getDefault().post(ReadClosedEvent())
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun loadTpBanner() {
        // The banner is created fresh, added to the banner container and then loads the unit id
        // taken from string resources.
        val unitId = getString(R.string.banner_ids)
        tpBanner = TPBanner(this).also { it.removeAllViews() }
        banner.addView(tpBanner)
        tpBanner!!.setAdListener(BannerAdTracker())
        tpBanner!!.loadAd(unitId)
    }

    override fun startListening() {
        AppUtils.trackEventWithOneParam("du_menu_click", "can", "listen")
        val p = readController
        // Listening starts only once the current chapter's text has finished loading. Otherwise
        // the call does nothing.
        if (p != null && p.curHolder().chapter.status == TxtChapter.Status.FINISH) {
            // If the speech resources are not available, a download dialog is offered instead and
            // nothing is spoken.
            if (App.hearService!!.statusFlow.value !is AvailableResource) {
                AppUtils.trackEvent("du_listen_down_show")
                DownloadHearResourceDialog(this, ReadActivityRefreshTask(this)).show()
                return
            }
            //直接开启监听
            readController?.prepareTts()
            operateUI.hearingUI.mode = 0
            operateUI.setTimer()
            readController?.syncTtsPosition()
            val text = readController?.ttsText()
            // Null or empty text is skipped, so speech never starts on a blank page.
            if (!text.isNullOrEmpty()) {
                hearController.speak(text)
            }
            InterstitialAdManager.getInstance()
                .showAd(this, "ggad_insert_listen_show")
            // Speech is already running when this prompt check happens, so the dialog does not
            // delay playback. With notifications on, the prompt counter resets to 0. With them
            // off, the dialog shows while the stored counter is below 10.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                NetworkHub.getInstance(App.instance).saveInt(
                    "key_reading_aloud_popup_number", 0
                )
            } else if ((NetworkHub.getInstance(App.instance).delegate as SharedPreferences)
                    .getInt("key_reading_aloud_popup_number", 0) < 10
            ) {
                val f2 = notificationDialog!!
                f2.updateContent(2)
                f2.show()
                return
            }
        }
    }

    /**
     * Set in onResume and read in onPause to measure time spent on screen.
     */
    private var resumeTime: Long = 0
    private var maxAdPage = 0

    /**
     * Cleared to false on chapter jumps and when a new intent resets paging.
     */
    var isPageLocked: Boolean = true
    /**
     * Together with chaptersShown, decides whether exit() asks before closing.
     */
    var historySaved: Boolean = false
    var menuEnabled: Boolean = true
    private var chaptersShown: Boolean = false
    private var pendingRead: Int = 0
    private var currentPage: Int = 0
    private var lastChapter: Int = -1

    private var tpBanner: TPBanner? = null
    private var notificationDialog: NotificationGuideDialog? = null

    /**
     * A book saved under HEARING_BOOK replaces the presenter's book and triggers a full reload.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val savedBook = savedInstanceState.getParcelable<ZBook>("HEARING_BOOK")
        if (null != savedBook) {
            if (presenter != null) {
                presenter!!.book = savedBook
                presenter!!.reload()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (presenter!!.book != null) {
            outState.putParcelable("HEARING_BOOK", presenter!!.book)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bar visibility is applied again on each focus gain, for example after a dialog closes.
        if (hasFocus) {
            applyStatusBar()
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        // The time, battery and volume receiver is active only between onResume and onPause. It is
        // exported because these actions come from the system.
        if (batteryReceiver == null) {
            batteryReceiver = BatteryTimeReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_TIME_TICK)
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
            ContextCompat.registerReceiver(
                this,
                batteryReceiver,
                intentFilter,
                ContextCompat.RECEIVER_EXPORTED
            )
        }
        readController?.also {
            // Registering a null receiver for the sticky battery action returns the last battery
            // intent without registering anything. Its level, or -1 if there is none, is pushed to
            // the page at once.
            val intent = ContextCompat.registerReceiver(
                this,
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                ContextCompat.RECEIVER_EXPORTED
            )
            val level = if (intent != null) intent.getIntExtra("level", -1) else -1
            // If updateBattery returns false, the clock is still refreshed through updateTime.
            if (!it.updateBattery(level)) {
                readController?.updateTime()
            }
        }
        System.currentTimeMillis()
        // A set notifyType means a notification prompt sent the user elsewhere. On return, the
        // current notification setting is logged as the result.
        if (notifyType != -1) {
            val areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
            AppUtils.trackEventWithTwoParams(
                "tp_notfi_gd_click",
                "fuc",
                if (notifyType == 1) "down" else "listen",
                "result",
                if (areNotificationsEnabled) "suc" else "fail"
            )
            notifyType = -1
        }
    }

    override fun onPause() {
        super.onPause()
        // Time on screen is added to both stored totals. For example, resuming at 10000 ms and
        // pausing at 70000 ms adds 60000 to TOADYTIME and to TOTALTIME.
        val elapsed = System.currentTimeMillis() - resumeTime
        val toadyTime: Long = (NetworkHub.getInstance(App.instance).delegate as SharedPreferences).getLong(
            "TOADYTIME",
            0L
        ) + elapsed
        NetworkHub.getInstance(App.instance).saveLong("TOADYTIME", toadyTime)
        val totalTime: Long = (NetworkHub.getInstance(App.instance).delegate as SharedPreferences).getLong(
            "TOTALTIME",
            0L
        ) + elapsed
        NetworkHub.getInstance(App.instance).saveLong("TOTALTIME", totalTime)
        val receiver = batteryReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
            batteryReceiver = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys other than Back: the menu key toggles the menu, and while the menu is closed,
        // volume and space keys control the page.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                if (setingui.visibility == View.VISIBLE) {
                    menuHide()
                    return true
                }
                menuShow()
                return true
            }
            if (setingui.visibility != View.VISIBLE) {
                // Volume keys turn pages only when volumeSkip is on and speech is off. Volume down
                // turns forward through the loader with no time check.
                if (readSettings.volumeSkip && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    if (!HearFlows.getStateFlow().value) {
                        readController?.nextPage()
                        return true
                    }
                }
                if (readSettings.volumeSkip && keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    if (!HearFlows.getStateFlow().value) {
                        val loader = readController
                        // Volume up is throttled to one turn every 300 ms. For example, a second
                        // press 200 ms after a turn is consumed but does nothing.
                        if (loader != null && System.currentTimeMillis() - loader.lastTurnTime > 300L) {
                            val pageView: ZPage = loader.pageView
                            val animation = pageView.pageAnimation
                            // A slide animation scrolls itself backwards; any other mode runs the
                            // page view's own back animation.
                            if (animation is SlideAnimation) {
                                animation.startDirectionScroll(Direction.PREV)
                            } else {
                                pageView.startPageAnim(Direction.PREV)
                            }
                            loader.lastTurnTime = System.currentTimeMillis()
                        }
                        return true
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_SPACE) {
                    runOnUiThread(DelayedUiTask(this, 1))
                    return true
                }
            }
            return super.onKeyDown(keyCode, event)
        }
        // Back first closes an open drawer.
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT)
            return true
        }
        val ui = operateUI
        // With the main menu showing and no theme panel, Back leaves the reader.
        if (ui.visibility == View.VISIBLE && ui.menuPanel.visibility == View.VISIBLE &&
            ui.themeUI.visibility != View.VISIBLE
        ) {
            exit()
            return true
        }
        val ui1 = operateUI
        // This branch is reached with the theme or more-settings panel visible, and Back then just
        // closes the menu.
        if (ui1.visibility == View.VISIBLE &&
            (ui1.menuPanel.visibility == View.VISIBLE ||
                    ui1.themeUI.visibility == View.VISIBLE ||
                    ui1.moreSettingUI.visibility == View.VISIBLE)
        ) {
            menuHide()
            return true
        }
        if (setingui.visibility == View.VISIBLE) {
            exit()
            return true
        }
        // While speech is on or the hearing loader is shown, Back is consumed and the reader stays
        // open.
        if (!HearFlows.getStateFlow().value) {
            if (hearingLoading.visibility != View.VISIBLE) {
                exit()
                return true
            }
        }
        return true
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // 是否是音量键翻页
        if (setingui.visibility != View.VISIBLE && readSettings.volumeSkip &&
            (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        ) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new book (not a notification tap) resets paging state, sends the current loader to
        // chapter 0 page 0 and loads the new intent. A notification tap is only logged, and the
        // current book stays.
        if (!intent.getBooleanExtra("ISFROMENOTIFI", false) && presenter != null) {
            pendingRead = 0
            pendingSeek = 0
            currentPage = 0
            chaptersShown = false
            readController?.reset()
            readController?.also {
                isPageLocked = false
                it.skipToChapter(0, 0)
            }
            stateful.showLoading()
            presenter?.loadBook(intent)
        }
        if (intent.getBooleanExtra("ISFROMENOTIFI", false)) {
            AppUtils.trackEventWithOneParam("devno_listen_click", "can", "open")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            val fuc = if (notifyType == 1) "down" else "listen"
            // allGranted starts true, so an empty result array is logged as "suc".
            var allGranted = true
            if (grantResults.isNotEmpty()) {
                allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            }
            AppUtils.trackEventWithTwoParams(
                "tp_notfi_gd_click",
                "fuc",
                fuc,
                "result",
                if (allGranted) "suc" else "fail"
            )
            notifyType = -1
        }
    }

    fun preload_tts_data() {
        // Rebuilds the current position for speech: stop speaking, drop the laid-out pages, lay
        // out the same chapter and page again, then realign the speech start.
        readController?.also {
            it.cancelTts()
            it.clearLoadedPages()
            it.skipToChapter(it.chapterIndex, it.pageIndex)
            readController?.syncTtsPosition()
        }
    }

    override fun refreshChapterList() {
        val c1 = presenter!!.book
        if (c1 != null && chapterAdapter != null) {
            // Highlights the saved chapter and scrolls it to the top of the drawer. For example,
            // chapter 37 becomes the first visible row.
            val currChar = c1.getCurrChar()
            val adapter = chapterAdapter!!
            adapter.currentIndex = currChar
            adapter.notifyItemChanged(currChar, 0)
            layoutManager!!.scrollToPositionWithOffset(currChar, 0)
            chapterAdapter!!.notifyDataSetChanged()
        }
    }

    override fun previousChapter() {
        if (presenter!!.book == null) {
            return
        }
        if (readController == null) {
            return
        }
        AppUtils.trackEventWithOneParam("du_menu_click", "can", "pre")
        val loader = readController
        if (loader != null) {
            // At chapter 0 nothing moves, but the lock flag and title below still update.
            val currChar = loader.chapterIndex
            if (currChar > 0) {
                loader.chapterIndex = currChar - 1
                loader.pageIndex = 0
                // The two swaps rotate the three-entry buffer right: [a, b, c] becomes [a, c, b]
                // and then [c, a, b]. The old previous chapter moves into the middle slot.
                // prevHolder's chapter is then cleared and loaded again as the new previous
                // chapter.
                val e2 = loader.chapterBuffer
                Collections.swap(e2, 2, 1)
                Collections.swap(e2, 1, 0)
                loader.prevHolder().chapter = null
                loader.loadPreviousChapter()
                loader.updateChapterState()
                loader.selectPage(loader.pageIndex)
                loader.drawPage(Direction.NONE)
            }
        }
        isPageLocked = false
        operateUI.showChapterTitle(presenter!!.book.getCurrChaName())
    }

    override fun nextChapter() {
        if (presenter!!.book == null) {
            return
        }
        if (readController == null) {
            return
        }
        AppUtils.trackEventWithOneParam("du_menu_click", "can", "next")
        readController?.nextChapter()
        isPageLocked = false
        operateUI.showChapterTitle(presenter!!.book.getCurrChaName())
    }

    override fun showChapters(book: ZBook, list: List<*>) {
        // Kotlin's != compares contents, so an equal list delivered again skips the whole setup.
        if (chapterList != list) {
            chapterList = list
            errorBack.visibility = View.GONE
            cacheBtn.isEnabled = true
            val page = zPage
            val currentBook = presenter!!.book
            page.activity = this
            page.statusBarHeight = ImmersionBar.getStatusBarHeight(this)
            var loader = page.pageLoader
            // A loader already on the page view is reused. A new loader gets a display size only
            // if the view has been measured, meaning either dimension is nonzero.
            if (loader == null) {
                val created = ChapterLoader(page, currentBook, this)
                page.pageLoader = created
                val width = page.viewWidth
                if (width != 0 || page.viewHeight != 0) {
                    created.setDisplaySize(width, page.viewHeight)
                }
                loader = page.pageLoader
            }
            readController = loader
            val applicationContext = applicationContext
            // A new HearManager is built around the current loader each time a list is accepted.
            hearController = HearManager(applicationContext, App.hearService!!, readController!!)
            readController?.also {
                val intent = ContextCompat.registerReceiver(
                    this,
                    null,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                    ContextCompat.RECEIVER_EXPORTED
                )
                it.updateBattery(if (intent != null) intent.getIntExtra("level", -1) else -1)
            }
            zPage.setTouchListener(ActionClickListener(this, 1))
            val currentLoader = readController
            if (currentLoader != null) {
                val activity = currentLoader.activity
                // With chapters present, the loader is marked ready, takes the real chapter count
                // and jumps to the saved chapter and page. With an empty list, it stays not ready.
                if (!activity.getChapters().isEmpty()) {
                    currentLoader.isChapterListReady = true
                    val size = activity.getChapters().size
                    val loaderBook = currentLoader.book
                    loaderBook.correctTotalCount = size
                    currentLoader.skipToChapter(loaderBook.getCurrChar(), loaderBook.getCurrPage())
                }
            }
            observerTtsEvent()
            // The add-to-shelf offer on exit is for books not on the shelf.
            chaptersShown = !BookShelfManager.isOnShelf(book._id)
            stateful.showContent()
            val adapter = chapterAdapter!!
            adapter.book = book
            @Suppress("UNCHECKED_CAST")
            adapter.chapters = list as List<Chapter>
            adapter.notifyDataSetChanged()
            tvTitle.text = CommonUtils.convertTextIf(book.xsTitle, true)
            refreshChapterList()
            // The guide overlay shows only once, because ENTERREAD is set to false as soon as it
            // appears.
            if ((NetworkHub.getInstance(App.instance).delegate as SharedPreferences).getBoolean("ENTERREAD", true)) {
                AppUtils.trackEvent("du_newus_tips_show")
                readReadGuideUI.setListener(ReadActivityInsetsListener(this))
                readReadGuideUI.visibility = View.VISIBLE
                NetworkHub.getInstance(App.instance).saveBoolean("ENTERREAD", false)
            }
        }
    }

    private fun observerTtsEvent() {
        // Collectors from an earlier call are cancelled so each flow has one subscriber.
        ttsScope?.cancel()
        // The collectors run in a child Job of the lifecycle Job. They end when the activity is
        // destroyed, and can also be cancelled alone on the next call.
        val ttsObserverScope = lifecycleScope + Job(lifecycleScope.coroutineContext[Job])
        ttsScope = ttsObserverScope
        hearController.apply {
            // drop(1) skips the value a StateFlow replays on subscription, so only real changes
            // move the menu. When speech starts, menuShow follows after 200 ms. When it stops, the
            // menu hides and the page redraws after 200 ms.
            HearFlows.getStateFlow().drop(1).onEach { playing ->
                debugInfo.visibility = View.GONE
                if (playing) {
                    delay(200L)
                    menuShow()
                } else {
                    menuHide()
                    delay(200L)
                    readController?.refreshPage()
                }
            }.launchIn(ttsObserverScope)
            startIndex.onEach { offset ->
                if (offset != null && offset >= 0) {
                    val loader = readController
                    if (loader != null) {
                        // Offsets count from the start of the spoken text, so the loader's start
                        // offset turns them into a chapter position. For example, a start of 1200
                        // plus an offset of 35 gives 1235.
                        val position = loader.ttsStartOffset + offset
                        if (loader.curHolder() != null && loader.curHolder().chapter != null) {
                            val line = loader.curHolder().chapter.highlightIndexOf(position)
                            // Pages are redrawn only when the highlighted line actually changes.
                            if (loader.ttsHighlightLine != line) {
                                loader.ttsHighlightLine = line
                                val page = loader.pageView
                                page.redraw(0)
                                page.invalidate()
                                page.redraw(-1)
                                page.redraw(1)
                                page.invalidate()
                            }
                        }
                    }
                }
            }.launchIn(ttsObserverScope)
            speedSettingFlow.onEach { }.launchIn(ttsObserverScope)
            // Playback state and timer progress go straight to the hearing panel.
            playbackStateFlow.onEach { state ->
                operateUI.hearingUI.updatePlaybackState(state)
            }.launchIn(ttsObserverScope)
            progress.onEach { timer ->
                operateUI.setTimer(timer)
            }.launchIn(ttsObserverScope)
            speakerSettingFlow.onEach { }.launchIn(ttsObserverScope)
        }
    }

    fun exit() {
        // Leaving a book that was not on the shelf when its chapters loaded, with no history
        // saved, asks for confirmation first. Otherwise the reader finishes at once.
        if (!historySaved && chaptersShown) {
            val dialog = ConfirmDialog(this)
            dialog.setContentText(2131755524)
            dialog.confirmButton.setText(2131755137)
            dialog.setTitleRes(2131755523)
            dialog.setCallback(ActivityCallback(this))
            dialog.show()
            return
        }
        finish()
    }

    fun showReportDialog() {
        val book = presenter!!.book
        if (book != null) {
            val dialog = FeedbackDialog(this)
            // Feedback is tied to the book id and the current chapter index, sent as a string.
            dialog.loadFeedbackData(book._id, book.getCurrChar().toString(), this)
            dialog.show()
        }
    }

    override fun showError() {
        errorReportingBtn.visibility = View.VISIBLE
        errorBack.visibility = View.VISIBLE
        // The error view is chosen by connectivity: a general error when online, the offline view
        // otherwise.
        if (CommonUtils.isNetworkConnected()) {
            stateful.showError(this)
            return
        }
        stateful.showOffline(this)
    }

    fun getChapters() = presenter!!.chapters

    /**
     * Lays the chapters out again after a reading setting changed.
     */
    fun reloadPage() {
        readController?.also {
            // The new configuration is applied before the reload, so the chapters are laid out
            // with the changed settings.
            it.applyConfig()
            it.reload()
        }
    }

    inner class BatteryTimeReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {
            // Nothing is updated while showStatusBar is on.
            if (readSettings.showStatusBar) return

            if (Intent.ACTION_TIME_TICK == intent.action) {
                readController?.let { c ->
                    c.updateTime()
                }
            } else if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                // The level defaults to 0 here, while onResume and showChapters use -1 when no
                // level is present.
                val level = intent.getIntExtra("level", 0)
                readController?.updateBattery(level)
            } else if ("android.media.VOLUME_CHANGED_ACTION" == intent.action) {
                operateUI.setVolumeLevel()
            }
        }
    }

    /**
     * Assigned in showChapters and replaced each time a new chapter list is accepted.
     */
    lateinit var hearController: HearManager

    /**
     * Holds the last list accepted by showChapters, so an equal list can be ignored.
     */
    var chapterList: List<*> = ArrayList<Any>()
    var chapterAdapter: ChapterAdapter? = null

    @BindView(R.id.topbar)
    lateinit var topbar: View
    var topbarShowAnim: Animation? = null
    var topbarHideAnim: Animation? = null
    var menuShowAnim: Animation? = null
    var menuHideAnim: Animation? = null
    var naviDrawer: View? = null
    var layoutManager: LinearLayoutManager? = null
    var fastScrollRecyclerView: FastScrollRecyclerView? = null
    private var batteryReceiver: BatteryTimeReceiver? = null
    private var readReceiver: BroadcastReceiver? = null
    /**
     * The scope of the current speech collectors, cancelled and replaced in observerTtsEvent.
     */
    private var ttsScope: CoroutineScope? = null
    @JvmField
    var readController: ChapterLoader? = null
    @JvmField
    var retryListener: View.OnClickListener = ActionClickListener(this, 0)

    /**
     * Reset to 0 whenever a new book intent arrives.
     */
    var pendingSeek: Int = 0

    @BindView(R.id.bookbg)
    lateinit var bookbg: View

    @BindView(R.id.setuibg)
    lateinit var setuibg: View

    @BindView(R.id.banner)
    lateinit var banner: FrameLayout

    @BindView(R.id.toolbars)
    lateinit var toolbars: AppBarLayout

    @BindView(R.id.readquide)
    lateinit var readReadGuideUI: ReadGuideUI

    /**
     * 设置亮度
     */
    fun applyBrightness() {
        val nightBrightness = 10
        val nightMode = AppPrefs.isNightMode()
        // Night mode always uses the fixed level 10.
        val progress = if (nightMode) nightBrightness else ReaderConfig.getBrightness()
        // With system brightness, the screen's current percent is used, or 10 in night mode.
        // Otherwise the reader's stored level is applied.
        if (ReaderConfig.isSystemBrightness()) {
            CommonUtils.setWindowBrightness(
                if (!AppPrefs.isNightMode()) CommonUtils.getScreenBrightnessPercent(this@ReadActivity) else nightBrightness,
                this@ReadActivity,
                ""
            )
            return
        }
        CommonUtils.setWindowBrightness(progress, this@ReadActivity, "")
    }

    fun applyTheme(theme: ReaderTheme) {
        // Settings are saved first, then the new color is painted on the page, on bookbg and on
        // the loading layer, matching the steps in initView.
        readSettings.save()
        bookbg.setBackgroundColor(theme.color)
        val pageView: View = zPage
        val color = theme.color
        readSettings.isCustomBg = true
        readSettings.bgColor = color
        pageView.background = ColorDrawable(readSettings.bgColor)
        contentLoading.setBackgroundColor(theme.color)
    }

    fun applyPageMode() {
        // 同步设置
        if (readController != null) {
            val cfgPageMode: Mode = Mode.getPageMode(readSettings.skipStyle)
            AppUtils.trackEventWithOneParam("du_sets_click", "turnpage", cfgPageMode.toString())
            val loader = readController
            if (loader != null) {
                // The mode goes to both the loader and the page view at the current page size.
                // Laying out the same chapter and page again keeps the reading position after the
                // switch.
                loader.pageMode = cfgPageMode
                val width = loader.pageWidth
                val height = loader.pageHeight
                loader.pageView.setPageMode(cfgPageMode, width, height)
                loader.skipToChapter(loader.chapterIndex, loader.pageIndex)
            }
        }
    }
}
