/*
 * Runs the read-aloud session as a foreground service. It keeps a notification showing the book
 * title, the sleep-timer countdown and a play/pause button, and it owns the shared media session
 * used for hardware media keys. Commands arrive three ways: as actions through onStartCommand
 * (usually sent by the companion helpers), as media-key events over EventBus, and as notification
 * button broadcasts. All of them change the shared isPaused flag and the ttsPlayer, then rebuild
 * the notification. Two one-second main-thread runnables count only unpaused time. One ends the
 * session when the sleep timer runs out, and the other sends a single preload broadcast after 30
 * seconds.
 */
package com.cydetro.bookreader.hearing

import common.MediaSessionCallback
import common.MediaSessionHolder
import common.TaskRunner
import common.DpUtil
import tool.PlaybackState
import tool.ToastUtil
import tool.LogUtil
import task.ServiceTask
import analytics.AnalyticsTracker
import app.network.NetworkHub
import com.cydetro.bookreader.App
import event.MediaBtEvent

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.RemoteControlClient
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.KeyEvent
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cydetro.bookreader.bean.ZBook
import com.cydetro.bookreader.service.MediaBtReceiver
import com.cydetro.bookreader.ui.activity.ReadActivity
import com.cydetro.bookreader.utils.AudioNoisyReceiver

import com.xzxs.readxsnbds.R

import java.util.Objects

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The ttsPlayer and book fields are public and assigned from outside. The book field is set only
 * by ACTION_HEARINGBEGIN, and every notification refresh returns early while it is still null.
 */
class HearingService : Service() {
    /**
     * A process-wide singleton, so stopped flags set here are seen by other code that reads the
     * same instance.
     */
    private val playbackState: PlaybackState = PlaybackState.getInstance()
    var ttsPlayer: TtsPlayer? = null
    var book: ZBook? = null
    private var audioManager: AudioManager? = null
    /**
     * Counts only unpaused seconds since the last setTimer call with a real duration, and is
     * compared against timerLimitMs.
     */
    private var elapsedMs = 0
    private var preloadElapsedMs = 0
    /**
     * This flag is read by both tick runnables, the notification builder, the button receiver and
     * the media-key handler, and several of them flip it in place.
     */
    @Volatile var isPaused = false
    private var notificationViews: RemoteViews? = null
    private var buttonReceiver: ButtonReceicer? = null
    private var remoteControlClient: RemoteControlClient? = null
    private var timerLimitMs = 0L // user-selected sleep timer duration in ms
    private var nowTimeMs = -1L // -1 means no timer set
    /**
     * A threshold of 30 unpaused one-second ticks before the preload broadcast fires.
     */
    private val preloadLimitMs = 30_000L

    /**
     * Both runnables post through this handler. It is nulled in onDestroy, after which every
     * handler?. call does nothing, so no further ticks can be scheduled.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private val timerRunnable = object : Runnable {
        override fun run() {
            // The runnable reposts itself before the pause check, so while paused it keeps waking
            // every second without counting. Ticking resumes as soon as isPaused goes false.
            handler?.postDelayed(this, 1000)
            if (isPaused) {
                Log.d("zimeRunnable", "计时器 isPause $isPaused")
                return
            }
            // Each unpaused tick adds 1000 ms, broadcasts the remaining-time text for listeners,
            // and redraws the notification so its countdown stays current.
            elapsedMs += 1000
            val intent = Intent("ACTION_TIMER_UP")
            intent.putExtra("HEARING_TOTALTIME", getTimeText())
            intent.putExtra("HEARING_NOWTIME", nowTimeMs)
            sendBroadcast(intent)
            book?.let { showNotification(it) }
            // Example: setTimer(600000) sets timerLimitMs to 600000, so this branch runs on the
            // 600th unpaused tick.
            if (elapsedMs >= timerLimitMs) {
                // This removes the repost queued at the top of run(), so the timer stops for good.
                // The session is then stopped, the UI is told through ACTION_OUT_BOTTOM, and the
                // service ends itself.
                handler?.removeCallbacks(this)
                ttsPlayer?.let {
                    TtsPlayer.isSpeaking = false
                    it.controller.setFinished(true)
                    it.synthesizer.stop()
                    it.synthesizer.pause()
                    playbackState.setStopped(true)
                }
                sendBroadcast(Intent("ACTION_OUT_BOTTOM"))

                stopSelf()
            }
        }
    }
    /**
     * 每秒计数一次，累计达到30秒时广播预加载数据。
     */
    private val preloadRunnable = object : Runnable {
        override fun run() {
            // This follows the same repost-then-check pattern as the sleep timer. After the
            // threshold is reached the pending repost is removed, so the broadcast is sent once
            // per countdown; restarting it requires resetting preloadElapsedMs and posting again.
            handler?.postDelayed(this, 1000)
            if (isPaused) {
                return
            }
            preloadElapsedMs += 1000
            if (preloadElapsedMs >= preloadLimitMs) {
                handler?.removeCallbacks(this)
                sendBroadcast(Intent("ACTION_PRELOAD_DATA"))
            }
        }
    }
    /**
     * 更新播放状态
     */
    fun setPaused(paused: Boolean) {
        // With no player this returns before touching isPaused, so any value a caller already
        // assigned to isPaused stays as it is.
        val player = ttsPlayer ?: return

        isPaused = paused
        if (isPaused) {
            player.synthesizer.pause()
            TtsPlayer.isActive = false
            println("ttsf-pause")

        } else {
            player.synthesizer.resume()
            TtsPlayer.isActive = true
        }

        // This redraws the icon to match the new state and broadcasts ACTION_REFRESH_NOTIFICATION
        // with the flag so other screens can sync.
        showNotification(book)
        val intent = Intent("ACTION_REFRESH_NOTIFICATION")
        intent.putExtra("HEARING_PAUSE", isPaused)
        sendBroadcast(intent)
    }

    /**
     * 定时剩余时间，格式 mm:ss；未设置定时时为空
     */
    fun getTimeText() : String {
        // The value -1 is the no-timer sentinel set by setTimer.
        return if (nowTimeMs == -1L) {
            ""
        } else {
            // Example: nowTimeMs 600000 and elapsedMs 61000 give a diff of 539000 ms. That is 539
            // s, which is 8 min 59 s, rendered as "08:59". Values of 10 or more are not padded.
            val diff = nowTimeMs - elapsedMs
            val totalSeconds = diff / 1000L
            val minutes = totalSeconds / 60L
            val minuteText = minutes.toString()
            val minutePart = if (minutes < 10L) "0$minuteText" else minuteText
            val seconds = totalSeconds % 60L
            val secondText = seconds.toString()
            "$minutePart:${if (seconds < 10L) "0$secondText" else secondText}"
        }
    }

    /**
     * This is synchronized on the service, because it is called from the tick runnable, the
     * receivers and the start commands.
     */
    @Synchronized
    private fun showNotification(book: ZBook?) {
        if (book == null) return

        val intent = Intent(this, ReadActivity::class.java)
        intent.putExtra("ISFROMENOTIFI", true)
        // On Android S and later a PendingIntent must declare mutability, so FLAG_IMMUTABLE is
        // added only there.
        val pIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, DEFAULT_FLAG, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, DEFAULT_FLAG, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val name = book.xsTitle
        val timeText = getTimeText()

        // A fresh RemoteViews is built on each call. The builder holds this same object, so the
        // click intent attached below still takes effect when build() runs later in the image
        // callback.
        notificationViews = RemoteViews(packageName, R.layout.hear_notification)
        notificationViews?.setTextViewText(R.id.hearDesc, name)
        notificationViews?.setTextViewText(R.id.heartinmer, timeText)
        // The icon shows the action the button will perform: play while paused, pause while
        // playing.
        notificationViews?.setImageViewResource(R.id.pause,if (isPaused) R.mipmap.ic_notifi_play else R.mipmap.ic_notifi_pause)

        val mBuilder = NotificationCompat.Builder(this, "HEARING")
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setSound(null)
            .setVibrate(null)
            .setContent(notificationViews)
            .setCustomContentView(notificationViews)
            .setCustomBigContentView(notificationViews)
            .setContentIntent(pIntent)


        // This broadcast is handled by ButtonReceicer, which acts only when CLICK_BTN equals 1000.
        // The request code is also 1000, so FLAG_UPDATE_CURRENT reuses the same PendingIntent on
        // every refresh.
        val newIntent = Intent("ACTION_NOTIFICATION_PAUSE").also {
            it.putExtra("CLICK_BTN", 1000)
        }
        val newPi: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(this, 1000, newIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(this, 1000, newIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        notificationViews?.setOnClickPendingIntent(R.id.pause, newPi)

        // The notification is posted only once the cover bitmap is ready. If the cover never
        // loads, the placeholder posted in onCreate stays visible.
        Glide.with(this)
            .asBitmap()
            .transform(CenterCrop(), RoundedCorners(DpUtil.dpToPx(4)))
            .load(book.cover)
            .into(object : SimpleTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    notificationViews?.setImageViewBitmap(R.id.hearingcover, resource)
                    // The id matches the one used in onCreate, so this replaces the placeholder
                    // foreground notification instead of adding a second one.
                    startForeground(10002,mBuilder.build())
                }
            })
    }

    /**
     * Both nowTimeMs (used for display) and timerLimitMs (used as the stop threshold) receive the
     * same value. A value of -1 clears the timer.
     */
    fun setTimer(value: Long) {
        nowTimeMs = value

        // Clearing cancels the tick and redraws once, so the countdown text becomes empty.
        if(value == -1L){
            handler?.removeCallbacks(timerRunnable)
            showNotification(book)
        }else{
            // Setting a new duration restarts the count from zero. Removing the old callback first
            // prevents two tick chains from running at once.
            elapsedMs = 0
            timerLimitMs = value
            handler?.removeCallbacks(timerRunnable)
            handler?.postDelayed(timerRunnable, 1000)
        }
    }

    /**
     * 处理媒体按键事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeNight(e: MediaBtEvent) {
        // Only events tagged "media_bt_change" are handled, and any other key code is ignored.
        if ("media_bt_change" == e.tag) {
            val keyCode: Int = e.code
            println("mediaBtChange 媒体按键：keycode:$keyCode isPause:$isPaused")
            when (keyCode) {
                // Next and previous are forwarded as ACTION_CHAPTER_GO broadcasts with p1 set to 1
                // or 0, and the playback state is left unchanged.
                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    val sendNextIntent = Intent("ACTION_CHAPTER_GO")
                    sendNextIntent.putExtra("p1", 1)
                    sendBroadcast(sendNextIntent)
                }

                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    val sendPrevIntent = Intent("ACTION_CHAPTER_GO")
                    sendPrevIntent.putExtra("p1", 0)
                    sendBroadcast(sendPrevIntent)
                }

                // Pause and stop force the paused state, play forces playing, and play/pause and
                // headset-hook toggle it. All of these paths then go through setPaused.
                KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_STOP -> {
                    isPaused = true
                    setPaused(isPaused)
                    return
                }

                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK -> {
                    isPaused = !isPaused
                    setPaused(isPaused)
                }

                KeyEvent.KEYCODE_MEDIA_PLAY -> {
                    isPaused = false
                    setPaused(isPaused)
                    return
                }

            }
        }
    }

    /**
     * EventBus is registered first so media-key events reach onChangeNight. The matching
     * unregister is in onDestroy.
     */
    override fun onCreate() {
        EventBus.getDefault().register(this) // 注册 EventBus
        super.onCreate()
        // The service promotes itself to the foreground right away with a plain placeholder,
        // before any book or cover is known.
        startForeground(
            10002,
            NotificationCompat.Builder(this, "HEARING")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                .setOngoing(false)
                .setContentTitle(getString(R.string.hearingbook))
                .setContentText(getString(R.string.hearingbook))
                .build()
        )

        // This null check keeps the notification-button receiver from being registered twice on
        // this instance.
        if (buttonReceiver == null) {
            buttonReceiver = ButtonReceicer()
            ContextCompat.registerReceiver(
                this, buttonReceiver,
                IntentFilter("ACTION_NOTIFICATION_PAUSE"), ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        val context = this.applicationContext
        // MediaSessionHolder is shared, so a session or receivers left over from an earlier
        // instance are released before new ones are created. A single try covers all three calls,
        // so an exception in one skips the ones after it.
        try {
            MediaSessionHolder.mediaSession?.release()
            MediaSessionHolder.noisyReceiver?.let { context.unregisterReceiver(it) }
            MediaSessionHolder.mediaButtonComponent?.let { MediaSessionHolder.audioManager?.unregisterMediaButtonEventReceiver(it) }
        } catch (e: Exception) {
            e.message
        }

        if (MediaSessionHolder.mediaButtonComponent == null) {
            MediaSessionHolder.mediaButtonComponent = ComponentName(context, MediaBtReceiver::class.java.name)
        }

        fun buildPendingIntent(): PendingIntent {
            val mediaButtonIntent = Intent(context, MediaBtReceiver::class.java).apply {
                action = Intent.ACTION_MEDIA_BUTTON
            }
            return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.getBroadcast(context,0,mediaButtonIntent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            else
                PendingIntent.getBroadcast(context,0,mediaButtonIntent,PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val pendingIntent = buildPendingIntent()

        // The session is created with the same component and media-button PendingIntent as the
        // legacy path below. Its callback, together with MediaBtReceiver, handles button presses.
        MediaSessionHolder.mediaSession = MediaSessionCompat(
            context,"com.xzxs.readxsnbds",MediaSessionHolder.mediaButtonComponent,pendingIntent).apply {
                setCallback(MediaSessionCallback(context))
            }

        MediaSessionHolder.mediaSession?.setMediaButtonReceiver(pendingIntent)
        MediaSessionHolder.mediaSession?.isActive = true

        MediaSessionHolder.noisyReceiver = AudioNoisyReceiver()
        // Before Android O, media keys are also routed through the legacy AudioManager
        // registration and a RemoteControlClient that advertises the supported transport keys.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (MediaSessionHolder.audioManager == null) {
                MediaSessionHolder.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            MediaSessionHolder.audioManager?.registerMediaButtonEventReceiver(MediaSessionHolder.mediaButtonComponent)
            MediaSessionHolder.audioManager?.registerRemoteControlClient(RemoteControlClient(pendingIntent).also { remoteControlClient = it }.apply {
                setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE or RemoteControlClient.FLAG_KEY_MEDIA_PLAY or RemoteControlClient.FLAG_KEY_MEDIA_PAUSE or RemoteControlClient.FLAG_KEY_MEDIA_NEXT or RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS or RemoteControlClient.FLAG_KEY_MEDIA_RATING)
            })
        }
        // The headphones-unplugged receiver is registered on the application context, so onDestroy
        // must unregister it on that same context.
        ContextCompat.registerReceiver(
            context, MediaSessionHolder.noisyReceiver,
            IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), ContextCompat.RECEIVER_EXPORTED
        )

        //===start计时器===
        preloadElapsedMs = DEFAULT_FLAG
        // The preload countdown starts from zero with each new service instance.
        handler?.removeCallbacks(preloadRunnable)
        handler?.postDelayed(preloadRunnable, 1000L)
    }

    /**
     * Teardown mirrors onCreate: EventBus, foreground state, button receiver, both runnables, and
     * then the shared media session and receivers.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        stopForeground(true)
        buttonReceiver?.let {
            unregisterReceiver(it)
            buttonReceiver = null
        }
        handler?.removeCallbacks(timerRunnable)
        handler?.removeCallbacks(preloadRunnable)
        handler?.removeCallbacksAndMessages(null)
        // Once nulled, any runnable already executing cannot repost itself, because its handler?.
        // call becomes a no-op.
        handler = null
        try {
            remoteControlClient?.let { MediaSessionHolder.audioManager?.unregisterRemoteControlClient(it) }
            remoteControlClient = null
            MediaSessionHolder.mediaSession?.release()
            MediaSessionHolder.noisyReceiver?.let { applicationContext.unregisterReceiver(it) }
            MediaSessionHolder.mediaButtonComponent?.let { MediaSessionHolder.audioManager?.unregisterMediaButtonEventReceiver(it) }
        } catch (e: java.lang.Exception) {
            e.message
        }
        super.onDestroy()
    }

    /**
     * Each action is dispatched by string. A non-null intent without an action stops the service,
     * while a null intent is ignored.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            val act = intent.action
            if (act == null) {
                stopSelf()
            } else {
                when (act) {
                    "ACTION_HEARINGBEGIN" -> {
                        // Nothing happens unless the intent carries a book. When it does, this
                        // stores the book, shows the notification, marks playback as not stopped
                        // and queues a ServiceTask with argument 1.
                        val book: ZBook? = intent.getParcelableExtra("HEARING_BOOK")
                        if (book != null) {
                            this.book = book
                            showNotification(book)

                            playbackState.setStopped(false)

                            TaskRunner.execute(ServiceTask(this, 1))

                            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                            audioManager?.let {
                                val currentVolume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
                                val maxVolume = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                                val percent = currentVolume.toFloat() / maxVolume
                                LogUtil.e("HearingServicemax $maxVolume current $currentVolume percent $percent")
                                // Example: a current volume of 2 out of 15 gives 0.13, which
                                // triggers the warning toast. A volume of 3 out of 15 gives
                                // exactly 0.2, which does not.
                                if (percent < 0.2f) {
                                    ToastUtil.show(getString(R.string.volumetoolow))

                                }
                            }
                        }
                    }

                    "ACTION_QUIT" -> {
                        TaskRunner.execute(ServiceTask(this, 0))
                        stopSelf()
                    }

                    "ACTION_STOP" -> ttsPlayer?.stop()

                    //重置播放器
                    "ACTION_RESET" -> ttsPlayer?.let { it.position = DEFAULT_FLAG } ?: run {
                        // If a player exists its position is reset to 0. Without a player the
                        // service stops itself.
                        stopSelf()
                    }

                    "ACTION_HEAR_UP" -> {

                        // The default value 2 is used when no HEARING_NAME extra is present. The
                        // value is saved under TTSTYPE in the editor taken from NetworkHub.
                        val name = intent.getIntExtra("HEARING_NAME", 2)
                        val type: String? = intent.getStringExtra("HEARING_TYPE")

                        ttsPlayer?.let { tts ->
                            val prefs = NetworkHub.getInstance(App.instance)
                            (prefs.auxiliary as android.content.SharedPreferences.Editor).putInt("TTSTYPE", name)
                            (prefs.auxiliary as android.content.SharedPreferences.Editor).commit()
                            tts.stop()

                            // 切换声音
                            tts.engineConfig.setType(type)

                            // The player is stopped, its engine type is changed and it is reloaded
                            // before the follow-up task is queued, so the new voice applies from
                            // this point on.
                            tts.reload()

                            TaskRunner.execute(androidx.constraintlayout.helper.widget.a_2(tts, 16))
                        }
                        //设置播放器暂停状态
                        sendBroadcast(Intent("ACTION_REFRESH_PAUSE"))
                        // The paused flag is taken from the static speaking state at this moment,
                        // not from any extra.
                        isPaused = !TtsPlayer.isSpeaking
                        showNotification(book)
                    }
                    "ACTION_HEAR_PAUSE" -> {
                        val it = intent.getBooleanExtra("HEARING_PAUSE", false)
                        setPaused(it)
                        // Only resuming restarts the 30-second preload countdown from zero.
                        // Pausing leaves the current count frozen.
                        if (!it) {      //重置预加载计数
                            preloadElapsedMs = DEFAULT_FLAG
                            handler?.removeCallbacks(preloadRunnable)
                            handler?.postDelayed(preloadRunnable, 1000L)
                        }
                    }

                    "ACTION_HEAR_SPEED" -> {
                        // This reads the HEARING_SPEED extra, with TtsPlayer.speed as the default,
                        // but does not store the result.
                        intent.getIntExtra("HEARING_SPEED", TtsPlayer.speed)
                        ttsPlayer?.let {
                            it.stop()
                            TaskRunner.execute(androidx.constraintlayout.helper.widget.a_2(Objects.requireNonNull(ttsPlayer), 16))
                        }

                        //设置播放器暂停状态
                        sendBroadcast(Intent("ACTION_REFRESH_PAUSE"))
                        isPaused = !TtsPlayer.isSpeaking
                        showNotification(book)
                    }

                    "ACTION_HEARAGAIN" -> {
                        ttsPlayer?.replay()
                    }


                    "ACTION_UP_HEARTIMER" -> {
                        // A missing extra yields -1, which clears the timer.
                        setTimer(intent.getLongExtra("HEARING_CHOOSETIME", -1L))
                    }

                    "ACTION_TIME_RESET" -> {
                        // Clearing the timer first cancels its tick before the same
                        // ServiceTask(this, 0) used by ACTION_QUIT runs and the service stops.
                        setTimer(-1)
                        TaskRunner.execute(ServiceTask(this, 0))
                        stopSelf()
                    }
                    else -> Unit
                }
            }
        }
        // The base Service result is returned, which is START_STICKY for current targets, so a
        // restart can deliver the null intent that is ignored above.
        return super.onStartCommand(intent, flags, startId)
    }
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * This inner receiver is registered as not exported in onCreate, so only broadcasts from this
     * app, such as the notification button, reach it.
     */
    inner class ButtonReceicer : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            if ("ACTION_NOTIFICATION_PAUSE" == action) {
                // A missing extra falls back to 0 and is ignored. Only the value 1000 placed by
                // showNotification toggles playback and logs the click as "pause" or "play".
                val btn = intent.getIntExtra("CLICK_BTN", DEFAULT_FLAG)
                if (btn == 1000) {
                    isPaused = !isPaused
                    AnalyticsTracker.logEvent("devno_listen_click","can",if(isPaused)"pause" else "play")
                    setPaused(isPaused)
                    showNotification(book)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun sendPause(c: Context, paused: Boolean) {
            // Each helper builds an explicit intent to this service and sets the action that
            // onStartCommand dispatches on. startService creates the service first if it is not
            // already running.
            val it = Intent(c, HearingService::class.java)
            it.action = "ACTION_HEAR_PAUSE"
            it.putExtra("HEARING_PAUSE", paused)
            c.startService(it)
        }


        @JvmStatic
        fun sendChooseTime(c: Context, time: Long) {
            val it = Intent(c, HearingService::class.java)
            it.action = "ACTION_UP_HEARTIMER"
            it.putExtra("HEARING_CHOOSETIME", time)
            c.startService(it)
        }

        @JvmStatic
        fun startHearing(c: Context, ttsType: Int, ttsEngine: String?) {
            val it = Intent(c, HearingService::class.java)
            it.action = "ACTION_HEAR_UP"
            it.putExtra("HEARING_NAME", ttsType)
            it.putExtra("HEARING_TYPE", ttsEngine)
            c.startService(it)
        }
    }
}
