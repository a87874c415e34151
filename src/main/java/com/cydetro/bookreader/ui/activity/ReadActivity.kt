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
import ads.AdManager
import analytics.Tracker
import bus.EventDispatcher
import com.facebook.appevents.n_2
import com.google.android.material.appbar.AppBarLayout
import com.cydetro.bookreader.App
import com.cydetro.bookreader.R
import com.cydetro.bookreader.adapter.ChapterAdapter
import com.cydetro.bookreader.bar.ZStatus
import com.cydetro.bookreader.base.ZActivity
import com.cydetro.bookreader.bean.ZBook
import com.cydetro.bookreader.config.ReadOptions
import com.cydetro.bookreader.hear.HearManager
import com.cydetro.bookreader.hear.HearResourceManager
import com.cydetro.bookreader.hear.HearingState
import com.cydetro.bookreader.hear.ResourceReady
import com.cydetro.bookreader.hear.VoiceDownloadDialog
import com.cydetro.bookreader.utils.CommonUtils
import com.cydetro.bookreader.widget.fastscroll.FastScrollRecyclerView
import com.cydetro.bookreader.widget.page.TxtChapter
import com.cydetro.bookreader.widget.page.ZPage
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Direction
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Mode
import com.cydetro.bookreader.widget.page.layout.OperateUI
import com.cydetro.bookreader.widget.page.layout.ReadGuideUI
import com.cydetro.bookreader.widget.state.StatefulLayout
import com.tradplus.ads.open.banner.TPBanner
import compat.CutoutHelper
import views.EndBooksView
import views.ReadView
import db.ShelfDao
import dialog.CommonDialog
import dialog.NotificationDialog
import dialog.ReportDialog
import event.ReadClosedEvent
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.click.ChapterListener
import app.click.ClickListener
import app.click.MenuListener
import listener.ReadSettingListener
import listener.WindowHelper
import app.holder.BasePresenter
import pageanim.ScrollAnimation
import prefs.PrefsHelper
import presenter.ReadPresenter
import reactive.DisposableContainer
import app.dispatch.ChapterLoader
import reader.ReadTheme
import app.dispatch.ReaderConfig
import statusbar.BarConfig
import tasks.BackgroundTask
import butterknife.BindView
import butterknife.OnClick

/**
 * Reading screen: hosts the ZPage reader, the menu overlay, the chapter drawer, the listen (TTS)
 * controls and a banner. readController stays null until showChapters creates or reuses the page's
 * ChapterLoader, so every path that uses it null-checks first.
 */
class ReadActivity : ZActivity<EndBooksView>(), ActivityCompat.OnRequestPermissionsResultCallback,
    ReadView, WindowHelper, MenuListener, ChapterListener, ReadSettingListener, View.OnClickListener, ClickListener {

    @BindView(R.id.drawer)
    lateinit var drawer: DrawerLayout

    @BindView(R.id.setingui)
    lateinit var setingui: FrameLayout

    @BindView(R.id.zPage)
    lateinit var zPage: ZPage

    @BindView(R.id.operateUI)
    lateinit var operateUI: OperateUI

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.back)
    lateinit var back: ImageView

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    private var notifyType = -1

    @BindView(R.id.hearing_loading)
    lateinit var hearingLoading: View

    @BindView(R.id.debugInfo)
    lateinit var debugInfo: TextView

    @BindView(R.id.errortitle)
    lateinit var errortitle: TextView

    @BindView(R.id.errorReportingBtn)
    lateinit var errorReportingBtn: TextView

    @BindView(R.id.error_bac)
    lateinit var errorBack: View

    @BindView(R.id.cachebtn)
    lateinit var cacheBtn: View

    @BindView(R.id.stateful)
    lateinit var stateful: StatefulLayout

    @BindView(R.id.contentLoading)
    lateinit var contentLoading: StatefulLayout

    private val readSettings: ReaderConfig = ReaderConfig.getInstance()

    override fun initData() {
        stateful.showLoading()
        if (presenter!!.book != null) {
            AsyncTask.execute(BackgroundTask(10))
        }
        topbarShowAnim = AnimationUtils.loadAnimation(this, R.anim.top_in)
        // The second ReadAnimationListener argument tells the four animations apart: 0 menu in, 1
        // menu out, 2 top bar in, 3 top bar out.
        topbarShowAnim!!.setAnimationListener(ReadAnimationListener(this, 2))
        topbarHideAnim = AnimationUtils.loadAnimation(this, R.anim.top_out)
        topbarHideAnim!!.setAnimationListener(ReadAnimationListener(this, 3))
        menuShowAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_in)
        menuShowAnim!!.setAnimationListener(ReadAnimationListener(this, 0))
        menuHideAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_out)
        menuHideAnim!!.setAnimationListener(ReadAnimationListener(this, 1))
    }

    override fun initView() {
        val sdkInt = Build.VERSION.SDK_INT
        // Short-edge cutout mode needs API 28 and is applied only in portrait, when the
        // LIUHAISUPPORT preference is on (it defaults to true).
        if (sdkInt >= 28) {
            if ((PrefsHelper.get(App.context).prefs as SharedPreferences).getBoolean("LIUHAISUPPORT", true)
                && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            ) {
                val attributes = window.attributes
                CutoutHelper.applyShortEdges(attributes)
                // The LayoutParams copy has to be assigned back to the window, or the change is
                // not applied.
                window.attributes = attributes
            }
        }
        setSupportActionBar(toolbar)
        drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerClosed(drawerView: View) {
                // The drawer is locked closed whenever it closes, so an edge swipe cannot open it
                // while reading. It is unlocked while open so it can still be swiped shut.
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerOpened(drawerView: View) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

        })
        naviDrawer = drawer.findViewById(R.id.left_drawer)
        val naviTitle = drawer.findViewById<TextView>(R.id.navi_title)
        drawer.findViewById<ImageView>(R.id.naviBack).setOnClickListener(ReadClickListener(this, 2))

        val naviEdit = drawer.findViewById<ImageView>(R.id.naviEdit)
        naviEdit!!.setOnClickListener(ReadClickListener(this, 3))
        fastScrollRecyclerView = drawer.findViewById(R.id.chapter_recyclerview)
        layoutManager = LinearLayoutManager(this)
        fastScrollRecyclerView!!.layoutManager = layoutManager
        val adapter = ChapterAdapter()
        // Starts at 0. refreshChapterList moves it to the book's current chapter once chapters
        // arrive.
        adapter.currentChapter = 0
        adapter.chapterListener = this
        adapter.clickListener = this
        adapter.selectedColor = resources.getColor(R.color.readmarktext_dark)
        adapter.normalColor = resources.getColor(R.color.readmark)
        chapterAdapter = adapter
        fastScrollRecyclerView!!.adapter = chapterAdapter
        // The adapter must be assigned before loading, because showChapters dereferences
        // chapterAdapter with !!.
        presenter!!.loadBook(intent)
        toolbars.setPadding(0, CommonUtils.getStatusBarHeight(), 0, 0)
        toolbars.setBackgroundColor(resources.getColor(R.color.read_bg_default))
        operateUI.setCallback(this, this, this, this, this, this)
        val ui = operateUI
        val themeUI = ui.themeUI
        if (!ReaderConfig.isFollowSystem() && !ReadOptions.isNightMode()) {
            val brightness = ReaderConfig.getBrightness()
            // Brightness is clamped to at least 1 and then scaled from 0–255 to 0–1. A stored 0
            // becomes 1/255 ≈ 0.004, and 128 becomes ≈ 0.50.
            val value = if (brightness < 1) 1 else brightness
            val attributes = themeUI.activity.window.attributes
            attributes.screenBrightness = value * 1.0f / 255.0f
            themeUI.activity.window.attributes = attributes
        }
        if (!ReadOptions.isNightMode()) {
            ui.themeUI.updateBrightness(false, true, -1)
        }
        val theme: ReadTheme = ReaderConfig.getTheme(readSettings.themeIndex, this)
        val pageView: View = zPage
        val color = theme.bgColor
        // The page view and contentLoading both read readSettings.bgColor, so it is set from the
        // theme before either is painted.
        readSettings.customBackground = true
        readSettings.bgColor = color
        pageView.background = ColorDrawable(readSettings.bgColor)
        bookbg.setBackgroundColor(theme.bgColor)
        if (presenter!!.book != null) {
            errortitle.text = presenter!!.book.xsTitle
        }
        val createBuilder = NotificationDialog(this)
        createBuilder.type = 0
        notificationDialog = createBuilder

        createBuilder.callback = ReadCallbacks(this)
        contentLoading.setBackgroundColor(readSettings.bgColor)
        contentLoading.showContent()
        contentLoading.setOnClickListener(ReadClickListener(this, 1))
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rlRootview), ReadCallbacks(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.reader_layout
    }

    override fun createPresenter(): BasePresenter {
        val readPresenter = ReadPresenter(0)
        // Starts with an empty list so getChapters() and the cache dialog never see null before
        // loading finishes.
        readPresenter.chapters = ArrayList()
        readPresenter.disposables = DisposableContainer()
        return readPresenter
    }

    /**
     * 更改操作栏的状态
     */
    override fun setStatusBar() {
        super.setStatusBar()
        val w = readSettings
        if (w.hideNavigation) {
            statusBarHelper.params.hideNavigation = true
            BarConfig(this)
        } else {
            statusBarHelper.params.hideNavigation = false
        }
        // While the menu is visible, both bars are shown. Otherwise the two hide preferences map
        // to four states, and updateStatusBar only runs when the status bar stays visible.
        if (operateUI.visibility == View.VISIBLE) {
            statusBarHelper.setStatusBarAlpha(0f)
            statusBarHelper.params.barHide = ZStatus.VISIBLETOTAL
            updateStatusBar(false)
        } else {
            statusBarHelper.setStatusBarAlpha(0f)
            if (w.hideStatusBar && w.hideNavigation) {
                statusBarHelper.params.barHide = ZStatus.GONALL
            } else if (w.hideStatusBar) {
                statusBarHelper.params.barHide = ZStatus.GONESTATUS
                updateStatusBar(true)
            } else if (w.hideNavigation) {
                statusBarHelper.params.barHide = ZStatus.GONENAVI
            } else {
                statusBarHelper.params.barHide = ZStatus.VISIBLETOTAL
                updateStatusBar(true)
            }
        }
        statusBarHelper.apply()
        enableEdgeToEdge()
    }

    fun updateStatusBar(darkMode: Boolean) {
        // Navigation icons are dark exactly when darkMode is false.
        statusBarHelper.params.navigationDarkIcon = !darkMode
        var themeMode = readSettings.readMode
        if (operateUI.visibility == View.VISIBLE) {
            // No branch below matches 0, so with the menu open the font and navigation colour set
            // by the base class are left unchanged.
            themeMode = 0
        }
        when (themeMode) {
            1 -> {
                statusBarHelper.setDarkFont(0.2f, false)
                val color = ContextCompat.getColor(statusBarHelper.activity, R.color.readmark)
                statusBarHelper.params.navigationBarColor = color
            }

            2 -> {
                statusBarHelper.setDarkFont(0.2f, true)
                val color =
                    ContextCompat.getColor(statusBarHelper.activity, 2131034278)
                statusBarHelper.params.navigationBarColor = color
            }

            3 -> {
                statusBarHelper.setDarkFont(0.2f, readSettings.darkFont)
                statusBarHelper.params.navigationBarColor = readSettings.bgColor
            }
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.read_bg_default
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tv_retry) {
            stateful.showLoading()
            presenter!!.reload()
        }
    }

    fun menuShow() {
        Tracker.trackEvent("du_menu_show")
        cacheBtn.isEnabled = true
        operateUI.visibility = View.VISIBLE
        var currChar = 0
        if (presenter!!.book != null) {
            currChar = presenter!!.book.getCurrChar()
        }
        // getCurrChar is used as a chapter position in the chapter list, so the skip bar is set to
        // the chapter index. It is 0 when there is no book.
        operateUI.skipP.progress = currChar
        // While TTS is playing, the listen panel is shown instead of the main menu.
        if (HearingState.isPlaying.value) {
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
        // The speed is formatted to one decimal in the default locale, for example 1.25 becomes
        // "1.3".
        val speed = String.format("%.1f", ReadOptions.getSpeechRate())
        val voiceName = ui.voiceName
        val duration = ui.timer.duration
        Tracker.trackWithThreeParams(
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
        // The mute button shows as selected when the music stream volume is 0.
        hearingUI.binding.muteButton.isSelected = streamVolume <= 0
        ui.menuPanel.visibility = View.GONE
        ui.themeUI.visibility = View.GONE
        ui.hearingUI.visibility = View.VISIBLE
        operateUI.startAnimation(menuShowAnim)
        topbar.visibility = View.GONE
    }

    fun menuHide() {
        // This only starts the hide animations, and only if something is showing. The views are
        // not made invisible here.
        if (setingui.visibility == View.VISIBLE || operateUI.isMenuShowing()) {
            if (topbar.visibility == View.VISIBLE) {
                topbar.startAnimation(topbarHideAnim)
            }
            if (operateUI.visibility == View.VISIBLE) {
                operateUI.startAnimation(menuHideAnim)
            }
        }
    }

    @OnClick(
        R.id.back, R.id.cachebtn,
        R.id.error_bac, R.id.errorReportingBtn
    )
    fun click(view: View) {
        when (view.id) {
            R.id.back -> exit()

            R.id.cachebtn -> {
                Tracker.trackWithParam("du_menu_click", "can", "cache")
                menuHide()
                AdManager.getInstance()
                    .showInterstitial(this, "ggad_insert_down_show")
                Tracker.trackEvent("du_cache_show")
                val chapters = presenter!!.chapters
                // This is the last chapter index. For 120 chapters it is 119, and for a null or
                // empty list it is -1.
                var size = if (chapters == null) 0 else chapters.size
                size--
                val builder = CommonDialog(this)
                builder.setTitleRes(R.string.er_cache_book)
                builder.message.setText(R.string.er_cache_book_message)
                val cacheCallBack = n_2()
                cacheCallBack.b = this
                cacheCallBack.a = size
                builder.setCallback(cacheCallBack)
                builder.show()
            }

            R.id.error_bac -> {
                finish()
            }

            R.id.errorReportingBtn -> showReportDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        applyBrightness()
        System.currentTimeMillis()
        // Defaults to 50 when the preference was never written.
        maxAdPage = (PrefsHelper.get(App.context).prefs as SharedPreferences).getInt(
            "MaxAdPage",
            50
        )
        // Touch turning is forced on at every launch, both in the config and in preferences, and
        // then persisted.
        readSettings.touchTurn = true
        PrefsHelper.get(App.context).putBoolean("TOUCHTURN", true)
        readSettings.save()
        val receiver = ReadBroadcastReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("NOTIFICATION_TOGGLE_PLAY")
        intentFilter.addAction("CHAPTER_GO")
        intentFilter.addAction("PRELOAD_DATA")
        // Not exported, so only broadcasts from inside the app reach these custom actions.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        super.onCreate(savedInstanceState)
        loadTpBanner()
        val launchIntent = intent
        if (launchIntent != null && launchIntent.getBooleanExtra("ISFROMENOTIFI", false)) {
            Tracker.trackWithParam("devno_listen_click", "can", "open")
        }
        System.currentTimeMillis()
        mainHandler.postDelayed(ReadRunnable(this, 0), 1000L)
        // Runs only when recreated from saved state.
        if (savedInstanceState != null) {
            HearResourceManager.reload(App.hearResourceManager, 3)
        }
    }

    val mainHandler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the keep-screen-on flag added in onCreate.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val receiver = batteryReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
            batteryReceiver = null
        }
        if (HearingState.isPlaying.value) {
            hearController.stop()
        }

        // Teardown order: stop the subscription, empty all three holders, shut down the executor,
        // then null the field so later callbacks see no loader.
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
            if (ShelfDao.isOnShelf(presenter!!.book._id)) {
                presenter!!.updateShelf(ShelfDao.getShelfBooks())
            }
        }
        EventDispatcher.instance().post(ReadClosedEvent())
        // Drops the delayed ReadRunnable and anything else still queued on this handler.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun loadTpBanner() {
        val unitId = getString(R.string.banner_ids)
        tpBanner = TPBanner(this).also { it.removeAllViews() }
        banner.addView(tpBanner)
        tpBanner!!.setAdListener(BannerAdListener())
        tpBanner!!.loadAd(unitId)
    }

    override fun startListening() {
        Tracker.trackWithParam("du_menu_click", "can", "listen")
        val p = readController
        // Listening starts only once the current chapter has finished loading. Otherwise the call
        // does nothing.
        if (p != null && p.curHolder().chapter.status == TxtChapter.Status.FINISH) {
            // Without ready voice resources, the download dialog is shown and playback does not
            // start.
            if (App.hearResourceManager.state.value !is ResourceReady) {
                Tracker.trackEvent("du_listen_down_show")
                VoiceDownloadDialog(this, ListenDownloadCallback(this)).show()
                return
            }
            //直接开启监听
            readController?.prepareTts()
            operateUI.hearingUI.timerIndex = 0
            operateUI.setTimer()
            readController?.syncTtsPosition()
            val text = readController?.ttsText()
            if (!text.isNullOrEmpty()) {
                hearController.speak(text)
            }
            AdManager.getInstance()
                .showInterstitial(this, "ggad_insert_listen_show")
            // With notifications enabled, the popup count is reset to 0. Otherwise the dialog
            // appears while the stored count is below 10.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                PrefsHelper.get(App.context).putInt(
                    "key_reading_aloud_popup_number", 0
                )
            } else if ((PrefsHelper.get(App.context).prefs as SharedPreferences)
                    .getInt("key_reading_aloud_popup_number", 0) < 10
            ) {
                val f2 = notificationDialog!!
                f2.setMode(2)
                f2.show()
                return
            }
        }
    }

    private var resumeTime: Long = 0
    private var maxAdPage = 0

    private var pendingRequest: Boolean = true
    private var hasPendingExit: Boolean = false
    private var chaptersShown: Boolean = false
    private var pendingRead: Int = 0
    private var currentPage: Int = 0
    private var lastChapter: Int = -1

    private var tpBanner: TPBanner? = null
    private var notificationDialog: NotificationDialog? = null

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Uses the same "HEARING_BOOK" key that onSaveInstanceState writes. The book is swapped in
        // and reloaded.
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
        if (hasFocus) {
            // Bar state is reapplied each time the window regains focus.
            setStatusBar()
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        // Registered here and unregistered in onPause and onDestroy. The null check keeps it from
        // being registered twice.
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
            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED only returns the
            // last battery intent. The level is -1 when none exists.
            val intent = ContextCompat.registerReceiver(
                this,
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                ContextCompat.RECEIVER_EXPORTED
            )
            val level = if (intent != null) intent.getIntExtra("level", -1) else -1
            if (!it.updateBattery(level)) {
                readController?.updateTime()
            }
        }
        System.currentTimeMillis()
        // A pending notification prompt is reported once, then reset to -1. The value 1 reports
        // "down" and any other value reports "listen".
        if (notifyType != -1) {
            val areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
            Tracker.trackWithTwoParams(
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
        // Time since the last onResume is added to both stored totals. Resuming at t and pausing
        // at t+300000 adds 300000 ms to each.
        val elapsed = System.currentTimeMillis() - resumeTime
        val toadyTime: Long = (PrefsHelper.get(App.context).prefs as SharedPreferences).getLong(
            "TOADYTIME",
            0L
        ) + elapsed
        PrefsHelper.get(App.context).putLong("TOADYTIME", toadyTime)
        val totalTime: Long = (PrefsHelper.get(App.context).prefs as SharedPreferences).getLong(
            "TOTALTIME",
            0L
        ) + elapsed
        PrefsHelper.get(App.context).putLong("TOTALTIME", totalTime)
        val receiver = batteryReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
            batteryReceiver = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys other than Back are handled first. The menu key toggles the menu.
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
                // Volume keys turn pages only when volumeTurn is on, the settings UI is hidden and
                // TTS is idle. Otherwise they fall through to the system.
                if (readSettings.volumeTurn && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    if (!HearingState.isPlaying.value) {
                        readController?.nextPage()
                        return true
                    }
                }
                if (readSettings.volumeTurn && keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    if (!HearingState.isPlaying.value) {
                        val loader = readController
                        // Volume-up turns are throttled to one per 300 ms, but the key is consumed
                        // either way.
                        if (loader != null && System.currentTimeMillis() - loader.lastTurnTime > 300L) {
                            val pageView: ZPage = loader.pageView
                            val animation = pageView.pageAnimation
                            // Scroll mode moves through scrollPage, and the other animations use
                            // startPageAnim.
                            if (animation is ScrollAnimation) {
                                animation.scrollPage(Direction.PREV)
                            } else {
                                pageView.startPageAnim(Direction.PREV)
                            }
                            loader.lastTurnTime = System.currentTimeMillis()
                        }
                        return true
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_SPACE) {
                    runOnUiThread(ReadRunnable(this, 1))
                    return true
                }
            }
            return super.onKeyDown(keyCode, event)
        }
        // Back priority: close the drawer, then exit from the bare main menu, then hide the other
        // panels, then exit from settings. It exits only when TTS is idle and nothing is loading,
        // and otherwise the key is swallowed.
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT)
            return true
        }
        val ui = operateUI
        if (ui.visibility == View.VISIBLE && ui.menuPanel.visibility == View.VISIBLE &&
            ui.themeUI.visibility != View.VISIBLE
        ) {
            exit()
            return true
        }
        val ui1 = operateUI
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
        if (!HearingState.isPlaying.value) {
            if (hearingLoading.visibility != View.VISIBLE) {
                exit()
                return true
            }
        }
        return true
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // 是否是音量键翻页
        if (setingui.visibility != View.VISIBLE && readSettings.volumeTurn &&
            (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        ) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent that does not come from the notification resets paging state and loads a
        // new book. A notification intent is only tracked.
        if (!intent.getBooleanExtra("ISFROMENOTIFI", false) && presenter != null) {
            pendingRead = 0
            pendingSeek = 0
            currentPage = 0
            chaptersShown = false
            readController?.reset()
            readController?.also {
                pendingRequest = false
                it.skipTo(0, 0)
            }
            stateful.showLoading()
            presenter?.loadBook(intent)
        }
        if (intent.getBooleanExtra("ISFROMENOTIFI", false)) {
            Tracker.trackWithParam("devno_listen_click", "can", "open")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 100 is the notification permission prompt. An empty result array counts as
        // granted.
        if (requestCode == 100) {
            val fuc = if (notifyType == 1) "down" else "listen"
            var allGranted = true
            if (grantResults.isNotEmpty()) {
                allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            }
            Tracker.trackWithTwoParams(
                "tp_notfi_gd_click",
                "fuc",
                fuc,
                "result",
                if (allGranted) "suc" else "fail"
            )
            notifyType = -1
        }
    }

    /**
     * Drops TTS and the cached pages, then reloads the same chapter and page so TTS resyncs to
     * fresh pages.
     */
    fun preload_tts_data() {
        readController?.also {
            it.cancelTts()
            it.clearLoadedPages()
            it.skipTo(it.chapterIndex, it.pageIndex)
            readController?.syncTtsPosition()
        }
    }

    override fun refreshChapterList() {
        val c1 = presenter!!.book
        if (c1 != null && chapterAdapter != null) {
            val currChar = c1.getCurrChar()
            val adapter = chapterAdapter!!
            adapter.currentChapter = currChar
            adapter.notifyItemChanged(currChar, 0)
            // Puts the current chapter at the top of the drawer list.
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
        Tracker.trackWithParam("du_menu_click", "can", "pre")
        val loader = readController
        if (loader != null) {
            val currChar = loader.chapterIndex
            // At chapter 0 nothing moves, but pendingRequest is still cleared and the chapter name
            // refreshed.
            if (currChar > 0) {
                loader.chapterIndex = currChar - 1
                loader.pageIndex = 0
                val e2 = loader.chapterBuffer
                // The two swaps rotate the buffer right, so [A, B, C] becomes [C, A, B]. Slot 0
                // moves to 1, slot 1 moves to 2, and slot 2 lands in 0.
                Collections.swap(e2, 2, 1)
                Collections.swap(e2, 1, 0)
                // The previous holder is emptied so loadPreviousChapter fills it fresh.
                loader.prevHolder().chapter = null
                loader.loadPreviousChapter()
                loader.updateChapterState()
                loader.selectPage(loader.pageIndex)
                loader.drawPage(Direction.NONE)
            }
        }
        pendingRequest = false
        operateUI.setChapterName(presenter!!.book.getCurrChaName())
    }

    override fun nextChapter() {
        if (presenter!!.book == null) {
            return
        }
        if (readController == null) {
            return
        }
        Tracker.trackWithParam("du_menu_click", "can", "next")
        readController?.nextChapter()
        pendingRequest = false
        operateUI.setChapterName(presenter!!.book.getCurrChaName())
    }

    override fun showChapters(book: ZBook, list: List<*>) {
        // != compares with equals, so an equal list arriving again changes nothing.
        if (chapterList != list) {
            chapterList = list
            errorBack.visibility = View.GONE
            cacheBtn.isEnabled = true
            val page = zPage
            val currentBook = presenter!!.book
            page.activity = this
            page.statusBarHeight = BarConfig(this).statusBarHeight
            var loader = page.pageLoader
            // Only one loader is created per ZPage. Its display size is set only if the view has
            // already been measured.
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
            hearController = HearManager(applicationContext, App.hearResourceManager, readController!!)
            readController?.also {
                val intent = ContextCompat.registerReceiver(
                    this,
                    null,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                    ContextCompat.RECEIVER_EXPORTED
                )
                it.updateBattery(if (intent != null) intent.getIntExtra("level", -1) else -1)
            }
            zPage.setTouchListener(ReadPageCallbacks(this))
            val currentLoader = readController
            if (currentLoader != null) {
                val activity = currentLoader.activity
                // Positions are restored only with a non-empty chapter list. The book's total
                // count is corrected to the real number of chapters.
                if (!activity.getChapters().isEmpty()) {
                    currentLoader.isChapterListReady = true
                    val size = activity.getChapters().size
                    val loaderBook = currentLoader.book
                    loaderBook.correctTotalCount = size
                    currentLoader.skipTo(loaderBook.getCurrChar(), loaderBook.getCurrPage())
                }
            }
            observerTtsEvent()
            stateful.showContent()
            val adapter = chapterAdapter!!
            adapter.book = book
            adapter.chapters = list
            adapter.notifyDataSetChanged()
            tvTitle.text = CommonUtils.convertText(book.xsTitle, true)
            refreshChapterList()
            // The reading guide is shown once. The ENTERREAD flag is cleared straight after.
            if ((PrefsHelper.get(App.context).prefs as SharedPreferences).getBoolean("ENTERREAD", true)) {
                Tracker.trackEvent("du_newus_tips_show")
                readReadGuideUI.setListener(ReadCallbacks(this))
                readReadGuideUI.visibility = View.VISIBLE
                PrefsHelper.get(App.context).putBoolean("ENTERREAD", false)
            }
        }
    }

    private fun observerTtsEvent() {
        hearController.apply {
            // drop(1) skips the value current at subscription time, so only real play and stop
            // changes move the menu.
            HearingState.isPlaying.drop(1).onEach { playing ->
                debugInfo.visibility = View.GONE
                if (playing) {
                    delay(200L)
                    menuShow()
                } else {
                    menuHide()
                    delay(200L)
                    readController?.refreshPage()
                }
            }.launchIn(lifecycleScope)
            progressFlow.onEach { offset ->
                if (offset >= 0) {
                    val loader = readController
                    if (loader != null) {
                        val position = loader.ttsStartOffset + offset
                        if (loader.curHolder() != null && loader.curHolder().chapter != null) {
                            val line = loader.curHolder().chapter.highlightIndexOf(position)
                            // Pages are redrawn only when the highlighted line changes: the
                            // current page (0), then the previous (-1) and next (1).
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
            }.launchIn(lifecycleScope)
            speedFlow.onEach { }.launchIn(lifecycleScope)
            playbackState.onEach { state ->
                operateUI.hearingUI.updatePlayState(state)
            }.launchIn(lifecycleScope)
            timerFlow.onEach { timer ->
                operateUI.setTimer(timer, timer.remaining(), timer.total)
            }.launchIn(lifecycleScope)
            speakerFlow.onEach { }.launchIn(lifecycleScope)
        }
    }

    fun exit() {
        // Asks for confirmation when chapters have been shown and no exit is pending. Otherwise it
        // finishes at once.
        if (!hasPendingExit && chaptersShown) {
            val dialog = CommonDialog(this)
            dialog.message.setText(2131755524)
            dialog.confirmButton.setText(2131755137)
            dialog.setTitleRes(2131755523)
            dialog.setCallback(ReadPageCallbacks(this))
            dialog.show()
            return
        }
        finish()
    }

    fun showReportDialog() {
        val book = presenter!!.book
        if (book != null) {
            val dialog = ReportDialog(this)
            dialog.setup(book._id, book.getCurrChar().toString(), this)
            dialog.show()
        }
    }

    override fun showError() {
        errorReportingBtn.visibility = View.VISIBLE
        errorBack.visibility = View.VISIBLE
        // The error view is shown when a network is available, and the offline view otherwise.
        if (CommonUtils.isNetworkAvailable()) {
            stateful.showError(this)
            return
        }
        stateful.showOffline(this)
    }

    fun getChapters() = presenter!!.chapters

    inner class BatteryTimeReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {
            // All three actions are ignored, including volume changes, unless the status bar is
            // hidden.
            if (!readSettings.hideStatusBar) return

            if (Intent.ACTION_TIME_TICK == intent.action) {
                readController?.let { c ->
                    c.updateTime()
                }
            } else if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                // A missing level becomes 0 here, but -1 in onResume and showChapters.
                val level = intent.getIntExtra("level", 0)
                readController?.updateBattery(level)
            } else if ("android.media.VOLUME_CHANGED_ACTION" == intent.action) {
                operateUI.setVolumeLevel()
            }
        }
    }

    lateinit var hearController: HearManager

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
    var readController: ChapterLoader? = null
    var retryListener: View.OnClickListener = ReadClickListener(this, 0)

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
        val nightMode = ReadOptions.isNightMode()
        // Night mode always uses the fixed level 10. Follow-system mode uses the system brightness
        // unless night mode is on.
        val progress = if (nightMode) nightBrightness else ReaderConfig.getBrightness()
        if (ReaderConfig.isFollowSystem()) {
            CommonUtils.setBrightness(
                if (!ReadOptions.isNightMode()) CommonUtils.getSystemBrightness(this@ReadActivity) else nightBrightness,
                this@ReadActivity,
                ""
            )
            return
        }
        CommonUtils.setBrightness(progress, this@ReadActivity, "")
    }

    fun applyTheme(theme: ReadTheme) {
        readSettings.save()
        bookbg.setBackgroundColor(theme.bgColor)
        val pageView: View = zPage
        val color = theme.bgColor
        readSettings.customBackground = true
        readSettings.bgColor = color
        pageView.background = ColorDrawable(readSettings.bgColor)
        contentLoading.setBackgroundColor(theme.bgColor)
    }

    fun applyPageMode() {
        // 同步设置
        if (readController != null) {
            val cfgPageMode: Mode = Mode.getPageMode(readSettings.pageMode)
            Tracker.trackWithParam("du_sets_click", "turnpage", cfgPageMode.toString())
            val loader = readController
            if (loader != null) {
                loader.pageMode = cfgPageMode
                val width = loader.pageWidth
                val height = loader.pageHeight
                loader.pageView.setPageMode(cfgPageMode, width, height)
                // Re-lays out the same chapter and page under the new mode so the reading position
                // is kept.
                loader.skipTo(loader.chapterIndex, loader.pageIndex)
            }
        }
    }
}
