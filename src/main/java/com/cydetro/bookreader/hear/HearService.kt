/*
 * Runs a started-only foreground service that reads book text aloud through a TtsSynthesizer.
 * Control arrives as Intent actions in onStartCommand and as media-button key codes from EventBus,
 * and each synthesizer callback is re-emitted on HearEventBus from a coroutine on the service's
 * own scope. onCreate must run first: it posts a placeholder foreground notification and registers
 * the refresh receiver, EventBus, a media session and a becoming-noisy receiver. The RemoteViews
 * notification is rebuilt after commands, timer ticks, state changes and refresh broadcasts, at
 * most once per 500 ms and only once a book is known. A countdown timer and a delayed preload
 * broadcast run as jobs that onDestroy cancels.
 */
package com.cydetro.bookreader.hear

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RemoteControlClient
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.RemoteViews

import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.NotificationTarget
import com.qq.wx.offlinevoice.synthesizer.Speaker
import com.qq.wx.offlinevoice.synthesizer.SynthesisMode
import com.qq.wx.offlinevoice.synthesizer.isSymbolOnly
import com.qq.wx.offlinevoice.synthesizer.normalizeText
import com.qq.wx.offlinevoice.synthesizer.TtsCallback
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState
import com.qq.wx.offlinevoice.synthesizer.TtsStrategy
import com.qq.wx.offlinevoice.synthesizer.TtsSynthesizer
import com.cydetro.bookreader.App
import com.cydetro.bookreader.R
import com.cydetro.bookreader.bean.ZBook
import com.cydetro.bookreader.config.AppPrefs
import com.cydetro.bookreader.service.MediaBtReceiver
import com.cydetro.bookreader.ui.activity.ReadActivity
import com.cydetro.bookreader.utils.CommonUtils
import com.cydetro.bookreader.utils.MediaButtonCallback
import com.cydetro.bookreader.utils.AudioBecomingNoisyReceiver

import events.MediaButtonEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.network.NetworkHub

import app.util.AppUtils

/**
 * 听书前台服务
 *
 * 通过 [TtsSynthesizer] 朗读文本（联网/本地、预加载），
 * 通过 [HearEventBus] 向 UI 通知合成/播放细节，
 * 通过 Intent 接收 UI 的控制命令。
 */
class HearService : Service(), TtsCallback {
    companion object {
        /**
         * One id serves the foreground notification, every later notify call and the cover
         * NotificationTarget, so each post replaces the same notification instead of adding a new
         * one.
         */
        private const val UPDATE_NOTIFY_KEY: Int = 10002
    }

    /**
     * Created on first use, after the service's context is attached.
     */
    private val notificationManager by lazy {
        NotificationManagerCompat.from(this)
    }

    /**
     * Built on first access with the saved speaker and speed, and with this service as the
     * callback receiver. The strategy is read once: "tts_available" missing or true gives
     * ONLINE_PREFERRED, false gives OFFLINE_ONLY. Later changes to that flag do not reach an
     * existing instance.
     */
    private val tts by lazy {
        TtsSynthesizer(this, AppPrefs.getCurrentSpeaker(), this).apply {
            setSpeed(AppPrefs.getTtsSpeed())
            setStrategy(if ((NetworkHub.getInstance(App.instance).delegate as SharedPreferences).getBoolean("tts_available", true)) TtsStrategy.ONLINE_PREFERRED else TtsStrategy.OFFLINE_ONLY)
        }
    }

    /**
     * Milliseconds preloadIfNeeded waits before checking whether playback is still running.
     */
    private val PRELOAD_DELAY = 30 * 1000L // 30 秒

    /**
     * Binding is refused; clients drive the service only through startService intents and
     * broadcasts.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * No dispatcher is given, so launches run on Dispatchers.Default unless told otherwise.
     * SupervisorJob keeps one failing child from cancelling the others. onDestroy cancels the
     * whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Set only by the START action. While it is null, updateNotification stops early and the
     * analytics calls send an empty book id.
     */
    private var book: ZBook? = null
    /**
     * Makes the "devno_listen_show" event fire at most once per service instance, on the first
     * real notification post.
     */
    private var listenShowReported = false
    /**
     * Assigned only below API 26, so onDestroy unregisters it only where it was registered.
     */
    private var remoteControlClient: RemoteControlClient? = null
    private val playbackState = TtsPlaybackState.IDLE


    /**
     * Fire-and-forget launch on the service scope, letting non-suspend callbacks run the suspend
     * lambdas that emit HearEventBus events.
     */
    private fun execute(runnable: suspend () -> Unit) {
        scope.launch { runnable() }
    }

    override fun onCreate() {
        super.onCreate()

        // The foreground notification must exist before startForegroundCompat, so a simple
        // placeholder is posted until updateNotification can build the custom one.
        val builder = NotificationCompat.Builder(this, "HEARING")
            .setSmallIcon(R.mipmap.icon_noti_logo)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.icon_noti_logo))
            .setOngoing(false)
            .setContentTitle(getString(R.string.creating_notification))
            .setContentText(getString(R.string.creating_notification))
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // Fills the lateinit field that onStartCommand reads. Reading it before this assignment
        // would throw.
        notification = builder.build()

        CommonUtils.startForegroundCompat(
            this,
            UPDATE_NOTIFY_KEY,
            notification
        )
        // Refresh broadcasts carrying the UPDATE_NOTIFICATION action can come from outside this
        // component. The matching unregister is in onDestroy.
        ContextCompat.registerReceiver(this, updateReceiver, updateFilter, ContextCompat.RECEIVER_EXPORTED)
        // Needed for the onChangeNight subscriber to receive MediaButtonEvent. It is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this)

        // Drops any session still held in CommonUtils, so the one created below is the only active
        // one.
        CommonUtils.releaseMediaSession(applicationContext)

        // The receiver's component name is cached in CommonUtils and is created only the first
        // time.
        var mediaBtReceiver = CommonUtils.mediaButtonReceiver

        if (mediaBtReceiver == null) {
            mediaBtReceiver = ComponentName(applicationContext, MediaBtReceiver::class.java.name)
            CommonUtils.mediaButtonReceiver = mediaBtReceiver
        }

        // Media-button broadcast aimed at MediaBtReceiver. From API 31 a PendingIntent must
        // declare its mutability, hence FLAG_IMMUTABLE there.
        val mediaButtonIntent = Intent(applicationContext, MediaBtReceiver::class.java)
        mediaButtonIntent.action = Intent.ACTION_MEDIA_BUTTON
        var mbrIntent =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    mediaButtonIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getBroadcast(
                    applicationContext, 0, mediaButtonIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        // Stored in CommonUtils so MediaButtonCallback's owner code and releaseMediaSession can
        // reach the same session.
        CommonUtils.mediaSession =
            MediaSessionCompat(applicationContext, "HearService", mediaBtReceiver, mbrIntent)
                .also { it.setCallback(MediaButtonCallback(applicationContext)) }
        val mediaSession = CommonUtils.mediaSession
        mediaSession?.setMediaButtonReceiver(mbrIntent)
        // A session receives media-button events only while it is active.
        mediaSession?.isActive = true

        CommonUtils.mediaReceiver = AudioBecomingNoisyReceiver()
        // Below API 26, media buttons are also claimed through the older AudioManager registration
        // and a RemoteControlClient. The AudioManager is cached in CommonUtils for reuse.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            if (CommonUtils.audioManager == null) {
                CommonUtils.audioManager =
                    applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            CommonUtils.audioManager?.registerMediaButtonEventReceiver(CommonUtils.mediaButtonReceiver)

            val mRemoteControlResponder = RemoteControlClient(mbrIntent)
            // Advertises which transport keys the lock screen and remote controls may send through
            // this client.
            mRemoteControlResponder.setTransportControlFlags(
                RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS or
                        RemoteControlClient.FLAG_KEY_MEDIA_NEXT or
                        RemoteControlClient.FLAG_KEY_MEDIA_PLAY or
                        RemoteControlClient.FLAG_KEY_MEDIA_PAUSE or
                        RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE or
                        RemoteControlClient.FLAG_KEY_MEDIA_RATING
            )
            CommonUtils.audioManager?.registerRemoteControlClient(mRemoteControlResponder)
            remoteControlClient = mRemoteControlResponder
        }
        // Routes headphone-unplug (becoming-noisy) broadcasts to the receiver created above.
        val mediaSbIntent = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        ContextCompat.registerReceiver(
            applicationContext,
            CommonUtils.mediaReceiver,
            mediaSbIntent,
            ContextCompat.RECEIVER_EXPORTED
        )
        // The volume check runs once per service creation, not on every command.
        checkVolumeLevel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Re-entering the foreground on every start keeps the service within the rule that a
        // foreground-started service must call startForeground promptly. It reuses whichever
        // notification was built last.
        CommonUtils.startForegroundCompat(
            this,
            UPDATE_NOTIFY_KEY,
            notification
        )

        // A null intent carries no command, so there is nothing to execute or refresh.
        if (intent != null) {
            executeCommand(intent)
            // Refreshes after each command so the play or pause icon and the timer text follow the
            // new state.
            updateNotification()
        }
        // If the process is killed, the system does not recreate the service until a new start
        // intent arrives.
        return START_NOT_STICKY
    }


    override fun onDestroy() {
        super.onDestroy()
        // Jobs are cancelled first so a pending throttled refresh or cover load cannot post the
        // notification again after it is removed below.
        cancelAllJobs()
        notificationManager.cancel(
            UPDATE_NOTIFY_KEY
        )
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        unregisterReceiver(updateReceiver)
        CommonUtils.releaseMediaSession(this)
        remoteControlClient?.let { CommonUtils.audioManager?.unregisterRemoteControlClient(it) }
        EventBus.getDefault().unregister(this)
        // A failure while releasing the synthesizer is swallowed, so the scope is still cancelled
        // after it.
        runCatching {
            tts.release()
        }
        scope.cancel()
    }

    /** 检查当前音量是否过低，若低于 20% 则弹出提示 */
    private fun checkVolumeLevel() {
        // The service returns silently if the audio service cannot be obtained.
        val audio = getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val current = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Example: max 15 and current 2 gives 0.13, so the toast shows; current 3 gives exactly
        // 0.2, so it does not. A max of 0 yields NaN or infinity, and the comparison is false.
        if (current.toFloat() / max.toFloat() < 0.2f) {
            CommonUtils.showToast(getString(R.string.volume_low_hint))
        }
    }


    private val updateFilter = IntentFilter().apply {
        addAction("com.xzxs.readxsnbds.action.UPDATE_NOTIFICATION")
    }

    /**
     * Only the UPDATE_NOTIFICATION action triggers a rebuild. Other actions and a null intent are
     * ignored.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent1: Intent?) {
            when (intent1?.action) {
                "com.xzxs.readxsnbds.action.UPDATE_NOTIFICATION" -> {
                    updateNotification()
                }
            }
        }
    }

    /**
     * "00:00" means no timer is running, and updateNotification then hides the time view.
     */
    private var timerText: String = "00:00"
    /**
     * Holds the total and the remaining milliseconds. (0, 0) stands for no timer.
     */
    private var timerState: HearTimer = HearTimer(0L, 0L)
    /**
     * Uptime of the last rebuild that passed the throttle, in milliseconds.
     */
    private var lastNotificationTime = 0L


    private lateinit var notification: Notification
    /**
     * Minimum spacing in milliseconds between two notification rebuilds.
     */
    private val updateIntervalMs = 500L
    private var notificationUpdateJob: Job? = null
    /**
     * True while a deferred rebuild is scheduled. Further calls in the window are dropped rather
     * than queued.
     */
    private var notificationUpdatePending = false

    /**
     * Returns early, with no throttle state touched, when the user has turned notifications off.
     */
    @SuppressLint("MissingPermission")
    private fun updateNotification() {
        val isPermissionEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        AppLogger.d("听书通知栏更新 pause:$playbackState 权限开启:$isPermissionEnabled")
        if (!isPermissionEnabled) {
            return
        }

        // Throttle example: last rebuild at 1000, a call at 1300 schedules one rebuild 200 ms
        // later, and calls at 1350 or 1450 are dropped. The uptime clock is not affected by
        // wall-clock changes.
        val currentTime = SystemClock.uptimeMillis()
        if (currentTime - lastNotificationTime < updateIntervalMs) {
            if (!notificationUpdatePending) {
                notificationUpdatePending = true
                val delayMs = updateIntervalMs - (currentTime - lastNotificationTime)
                notificationUpdateJob?.cancel()
                notificationUpdateJob = scope.launch {
                    delay(delayMs)
                    notificationUpdatePending = false
                    updateNotification()
                }
            }
            return
        }
        // The time is stamped before the book check, so a call with no book still counts against
        // the 500 ms window.
        lastNotificationTime = currentTime

        val book = book ?: return

        val timeLeft = timerText
        val packageName = packageName
        val remoteViews = RemoteViews(packageName, R.layout.layout_notification_item)

        remoteViews.setTextViewText(
            R.id.tv_title,
            CommonUtils.convertText(book.xsTitle)
        )
        remoteViews.setTextViewText(R.id.tv_time, timeLeft)
        // Shown only while a timer is counting; at "00:00" the view is removed from the layout.
        remoteViews.setViewVisibility(R.id.tv_time, if (timeLeft == "00:00") View.GONE else View.VISIBLE)
        remoteViews.setImageViewResource(
            R.id.iv_switch,
            if (isPlaying) R.drawable.btn_microphone_pause else R.drawable.btn_microphone_start
        )

        // The notification button sends TOGGLE back to this service, and fromNotification makes
        // executeCommand log the click.
        val toggleIntent = Intent(this, HearService::class.java).apply {
            action = "com.xzxs.readxsnbds.action.TOGGLE"
            putExtra("fromNotification", true)
        }
        // Fixed request codes (1000 here, 1001 below) with FLAG_UPDATE_CURRENT mean each rebuild
        // updates the same two PendingIntents instead of creating new ones.
        val togglePendingIntent =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                PendingIntent.getService(
                    this,
                    1000,
                    toggleIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getService(
                    this,
                    1000,
                    toggleIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        remoteViews.setOnClickPendingIntent(R.id.iv_switch, togglePendingIntent)

        val intent = Intent(this, ReadActivity::class.java).apply {
            // Brings an existing ReadActivity to the front instead of stacking a new copy, and the
            // extra marks that it was opened from the notification.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("ISFROMENOTIFI", true)
        }
        val pendingIntent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                1001,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                this,
                1001,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // Unlike the placeholder, this notification is ongoing. setOnlyAlertOnce keeps the
        // frequent re-posts silent, and the same RemoteViews fills the plain, custom and expanded
        // layouts.
        val builder = NotificationCompat.Builder(
            this, "HEARING"
        )
            .setSmallIcon(R.mipmap.icon_noti_logo)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContent(remoteViews)
            .setCustomContentView(remoteViews)
            .setCustomBigContentView(remoteViews)
            .setContentIntent(pendingIntent)
        notification = builder.build()
        // Posted with the foreground id, so it replaces the placeholder and every earlier version.
        notificationManager.notify(UPDATE_NOTIFY_KEY, notification)
        if (!listenShowReported) {
            listenShowReported = true
            AppUtils.trackEvent("devno_listen_show")
        }

        // A new target is made for each rebuild. When Glide delivers the cover, the target writes
        // the bitmap into iv_cover and posts the notification again under the same id, so the
        // cover appears after the text.
        coverTarget = NotificationTarget(
            this,
            R.id.iv_cover,
            remoteViews,
            notification,
            UPDATE_NOTIFY_KEY
        )
        coverTarget?.let {
            Glide.with(this)
                .asBitmap()
                .load(book.cover)
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(CommonUtils.dpToPx(4))
                        )
                        .error(2131558423)
                )
                .into(it)
        }
    }


    /**
     * Keeps only the latest target, which is what cancelAllJobs clears.
     */
    private var coverTarget: NotificationTarget? = null


    private fun handleCallState(state: Int) {}

    private fun registerPhoneStateListener() {

    }

    private fun unregisterPhoneStateListener() {
    }

    /**
     * Key mapping: PLAY_PAUSE and HEADSETHOOK toggle, and both PAUSE and STOP only pause. NEXT and
     * PREVIOUS broadcast CHAPTER_GO with p1 set to 1 or 0.
     */
    private fun handleKeyEvent(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK -> if (isPlaying) {
                tts.pause()
            } else {
                resumeIfNeeded()
            }

            KeyEvent.KEYCODE_MEDIA_PLAY -> resumeIfNeeded()
            KeyEvent.KEYCODE_MEDIA_PAUSE -> tts.pause()
            KeyEvent.KEYCODE_MEDIA_STOP -> tts.pause()
            KeyEvent.KEYCODE_MEDIA_NEXT -> sendBroadcast(Intent(
                "CHAPTER_GO"
            ).putExtra("p1", 1))

            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> sendBroadcast(Intent(
                "CHAPTER_GO"
            ).putExtra("p1", 0))
        }
    }

    private fun resumeIfNeeded() {
        // NOTIFICATION_TOGGLE_PLAY is broadcast on every call, even when already playing. Resuming
        // and restarting the preload countdown happen only when paused.
        sendBroadcast(Intent("NOTIFICATION_TOGGLE_PLAY"))
        if (!isPlaying) {
            tts.resume()
            preloadIfNeeded()
        }
    }

    private var timerJob: Job? = null
    private var preloadJob: Job? = null

    /***
     *  设置听书定时器，到时暂停播放并播放提示音
     *  @param time Long 定时器时长（毫秒）
     */
    private fun setTimer(time: Long) {

        // A new timer always replaces the old one. A value of zero or less clears it and reports
        // (0, 0) right away.
        Log.d("TtsService", "设置定时器，时长：$time ms")
        timerJob?.cancel()

        if (time <= 0) {
            // 时长<=0，清除定时器
            timerState = HearTimer(0L, 0L)
            timerText = "00:00"
            updateNotification()
            execute {
                HearEventBus.emitEvent(TimerTickEvent(timerState))
            }
            return
        }

        // 立即发送初始剩余时间
        timerState = HearTimer(time, time)
        timerText = timerState.formatTimeLeft()
        updateNotification()
        execute {
            HearEventBus.emitEvent(TimerTickEvent(timerState))
        }

        // Counts down only during seconds in which playback is running, so paused time does not
        // use up the timer. Example: 2500 ms drops to 1500, then 500, then -500 on the third
        // playing second, which pauses playback and ends the loop.
        var timeLeft = time

        // 启动定时器协程
        timerJob = scope.launch {
            delay(1000)  // 每秒更新
            while (true) {

                if (isPlaying) {

                    timeLeft -= 1000

                    // 更新状态
                    timerState = HearTimer(timerState.duration, timeLeft)
                    timerText = timerState.formatTimeLeft()

                    // 发送事件
                    updateNotification()
                    execute {
                        HearEventBus.emitEvent(TimerTickEvent(timerState))
                    }

                    if (timeLeft <= 0) {
                        // When time runs out, reading pauses and listeners get a cleared timer,
                        // followed by the countdown prompt.
                        tts.pause()
                        // 清除定时器
                        timerState = HearTimer(0L, 0L)
                        execute {
                            HearEventBus.emitEvent(TimerTickEvent(timerState))
                        }
                        // 定时器结束，播放提示音
                        try {
                            // A new prompt player is created only when none exists or the last one
                            // has finished. A finished player is released before it is replaced.
                            if (HearPrompts.mediaPlayer == null || HearPrompts.mediaPlayer?.isPlaying == false) {
                                HearPrompts.mediaPlayer?.release()
                                HearPrompts.mediaPlayer =
                                    MediaPlayer.create(this@HearService, R.raw.audio_countdown)
                                HearPrompts.mediaPlayer?.start()
                            }
                        } catch (e: Exception) {
                            // 忽略
                            e.message
                        }
                        // Leaving the loop completes timerJob, so no further ticks are sent.
                        break
                    }

                }
                delay(1000)

            }
        }

    }

    /**
     * Cancels the pending cover load and the three tracked jobs. The scope itself stays usable
     * until onDestroy cancels it.
     */
    private fun cancelAllJobs() {
        coverTarget?.let { Glide.with(this).clear(it) }
        timerJob?.cancel()
        preloadJob?.cancel()
        notificationUpdateJob?.cancel()
    }

    private fun executeCommand(intent: Intent) {
        when (intent.action) {
            "com.xzxs.readxsnbds.action.SET_TIMER" -> {
                // A missing duration defaults to 0, which clears the timer.
                setTimer(intent.getLongExtra("duration", 0L))
            }

            "com.xzxs.readxsnbds.action.TOGGLE" -> {
                if (intent.getBooleanExtra("fromNotification", false)) {
                    // Logs the state before the toggle, so "pause" means the tap paused playback.
                    AppUtils.trackEventWithOneParam("devno_listen_click","can",if (isPlaying) "pause" else "play")
                }
                if (isPlaying) {
                    tts.pause()
                } else {
                    resumeIfNeeded()
                }
            }

            "com.xzxs.readxsnbds.action.START" -> {
                val text = intent.getStringExtra("text") ?: ""
                val beginIndex = intent.getIntExtra("beginIndex", 0)
                // The book is replaced on every START, even when the text is empty or the extra is
                // missing.
                book = intent.getParcelableExtra("book")
                // Empty text starts nothing. Otherwise speech begins at beginIndex (default 0) and
                // the preload countdown starts.
                if (text.isNotEmpty()) {
                    tts.speak(
                        text,
                        beginIndex,
                        CommonUtils.isTraditionalChinese()
                    )
                    preloadIfNeeded()
                }
            }

            "com.xzxs.readxsnbds.action.STOP" -> tts.stop()
            "com.xzxs.readxsnbds.action.PAUSE" -> tts.pause()
            "com.xzxs.readxsnbds.action.RESUME" -> resumeIfNeeded()
            "com.xzxs.readxsnbds.action.SEEK_TO" -> {
                // A missing position defaults to -1, and any negative value is ignored.
                val pos = intent.getIntExtra("position", -1)
                if (pos >= 0) tts.seekToSentence(pos)
            }

            "com.xzxs.readxsnbds.action.CHANGE_SPEED" -> {
                val speed = intent.getIntExtra("speed", -1)
                // Only positive speeds are applied, but a paused player is resumed either way.
                if (speed > 0) tts.setSpeed(speed)

                if (!isPlaying) resumeIfNeeded()

            }

            "com.xzxs.readxsnbds.action.CHANGE_SPEAKER" -> {
                val speakerName = intent.getStringExtra("speakerName")
                // An unknown or missing speaker name yields null, and the command is then ignored.
                val speaker = Speaker.fromModelName(speakerName)
                speaker?.let {
                    tts.setVoice(it)
                    // 未在播放时切换音色后恢复播放
                    if (!isPlaying) {

                        resumeIfNeeded()

                    }
                }

            }

            "com.xzxs.readxsnbds.action.EXIT" -> {
                execute {
                    // After the exit event is emitted, the service leaves the foreground and
                    // stops. onDestroy then releases the remaining resources.
                    HearEventBus.emitEvent(ExitEvent(ReadyState.INSTANCE))
                }

                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
                stopSelf()
            }

        }
    }

    /**
     * Reads the synthesizer's current playing flag. The first read also creates the synthesizer.
     */
    private val isPlaying get() = tts.isPlaying().value

    private fun preloadIfNeeded() {
        // Restarting the countdown postpones preloading. For example, a resume at 0 s and another
        // at 20 s lead to one PRELOAD_DATA broadcast at 50 s, and only if reading is still playing
        // then.
        preloadJob?.cancel()
        preloadJob = scope.launch {
            delay(PRELOAD_DELAY)
            if (tts.isPlaying().value) {
                Log.d("TtsService", "预加载后10章内容")
                sendBroadcast(Intent("PRELOAD_DATA"))

            } else {

                Log.d("TtsService", "预加载取消，TTS未播放")
            }
        }
    }

    // ── 状态跟踪 ──
    private var currentMode: SynthesisMode? = null

    // ── TtsCallback 实现 ──

    override fun onInitialized(error: Throwable?) {
        // On an init failure, the exit event is emitted before stopSelf because both run in the
        // same coroutine. The failure is also logged with the book and chapter.
        if (error != null) {
            execute {
                HearEventBus.emitEvent(ExitEvent(TtsInitError()))

                stopSelf()
            }

            val book = this.book
            AppUtils.trackEventWithFourParams(
                "du_listen_fail_local",
                "error",
                "tts_local_fail",
                "bid",
                book?._id ?: "",
                "cid",
                (book?.let { it.currChar + 1 }).toString(),
                "error_cont",
                error.message,
            )
        }
    }

    override fun onSentenceStart(
        sentenceIndex: Int,
        sentence: String,
        totalSentences: Int,
        mode: SynthesisMode,
        startPos: Int,
        endPos: Int,
        triggerReason: String?
    ) {
        // The first sentence only records its mode, because currentMode starts as null. A
        // symbol-only sentence synthesized online never counts as a switch. Example: in offline
        // mode, a punctuation-only online sentence changes nothing, and the next normal online
        // sentence reports "local_online".
        AppLogger.d("onSentenceStart index:$sentenceIndex sentence:$sentence")
        val englishSymbol =
            sentence.trim().normalizeText()
        if (currentMode != mode && !(
                    englishSymbol.isSymbolOnly() &&
                            mode == SynthesisMode.ONLINE
                    )
        ) {
            if (currentMode != null) {
                AppUtils.trackEventWithOneParam("du_listen_tts_switch", "can", if (mode == SynthesisMode.ONLINE) "local_online" else "online_local")
            }
            currentMode = mode
        }
        execute {
            HearEventBus.emitEvent(
                SentenceStartedEvent(
                    sentenceIndex,
                    sentence,
                    totalSentences,
                    mode,
                    startPos,
                    endPos,
                    triggerReason
                )
            )
        }
    }

    /**
     * Each callback below only relays its arguments as an event on HearEventBus.
     */
    override fun onSynthesisStart() {
        super.onSynthesisStart()
        execute {
            HearEventBus.emitEvent(SynthesisStartEvent.INSTANCE)
        }
    }

    override fun onSentenceProgressChanged(
        sentenceIndex: Int, sentence: String, progress: Int,
        char: String, startPos: Int, endPos: Int
    ) {
        execute {
            HearEventBus.emitEvent(
                SentenceProgressEvent(
                    sentenceIndex,
                    sentence,
                    progress,
                    char,
                    startPos,
                    endPos
                )
            )
        }
    }

    override fun onSynthesisComplete() {
        execute {
            HearEventBus.emitEvent(SynthesisDoneEvent.INSTANCE)
        }
    }

    /**
     * Online failures are logged as du_listen_fail_online and all other modes as
     * du_listen_fail_local. The early return makes sure one error logs exactly one event.
     */
    override fun onSynthesisError(
        sentence: String?,
        mode: SynthesisMode,
        errorCode: Int?,
        errorMessage: String?
    ) {
        super.onSynthesisError(sentence, mode, errorCode, errorMessage)
        if (mode == SynthesisMode.ONLINE) {
            val book = this.book
            AppUtils.trackEventWithFourParams(
                "du_listen_fail_online",
                "error",
                "${errorCode}_$errorMessage",
                "bid",
                book?._id ?: "",
                "cid",
                (book?.let { it.currChar + 1 }).toString(),
                "error_cont",
                sentence,
            )
            return
        }
        val book = this.book
        AppUtils.trackEventWithFourParams(
            "du_listen_fail_local",
            "error",
            "${errorCode}_$errorMessage",
            "bid",
            book?._id ?: "",
            "cid",
            (book?.let { it.currChar + 1 }).toString(),
            "error_cont",
            sentence,
        )
    }


    /**
     * Runs on the main thread. Only "media_bt_change" events are passed on, with their key code,
     * to handleKeyEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeNight(ev: MediaButtonEvent) {
        when (ev.name) {
            "media_bt_change" -> {
                handleKeyEvent(ev.code)
            }
        }
    }


    override fun onSeekComplete(
        sentenceIndex: Int,
        sentence: String,
        startPos: Int,
        endPos: Int
    ) {
        super.onSeekComplete(sentenceIndex, sentence, startPos, endPos)
        execute {
            HearEventBus.emitEvent(
                SeekCompleteEvent(
                    sentenceIndex,
                    sentence,
                    startPos,
                    endPos
                )
            )
        }
    }

    /**
     * Called by the system when a foreground service reaches its time limit. The service stops
     * itself in both overloads.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        Log.d("TtsService", "onTimeout startId:$startId fgsType:$fgsType")
        stopSelf()
    }

    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        Log.d("TtsService", "onTimeout startId:$startId")
        stopSelf()
    }

    /**
     * The event is emitted on the default dispatcher, while the notification refresh is sent to
     * the main thread.
     */
    override fun onStateChanged(newState: TtsPlaybackState) {
        execute {
            HearEventBus.emitEvent(StateChangedEvent(newState))
        }
        scope.launch(Dispatchers.Main) {
            updateNotification()
        }
    }

}
