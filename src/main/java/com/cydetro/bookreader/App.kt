/*
 * Sets up the process when it starts: it records the singleton, checks Play services, and
 * configures analytics, notification channels, ad, attribution and install-referrer tracking. It
 * then prepares text-to-speech tokens on a background coroutine. onCreate sets instance first, and
 * the companion's helpers read it together with the activity list that ActivityTracker fills.
 * getLocalizedString returns text in the locale of the newest live activity and falls back to
 * application resources. hearService is assigned last, so it cannot be used until onCreate
 * finishes.
 */
package com.cydetro.bookreader

import app.dispatch.ActionDispatcher
import app.network.NetworkHub
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.qq.wx.offlinevoice.synthesizer.AppLoggerConfig
import com.qq.wx.offlinevoice.synthesizer.TtsSynthesizer
import com.qq.wx.offlinevoice.synthesizer.online.token.TokenManager
import com.qq.wx.offlinevoice.synthesizer.preload.PreloadManager
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.cydetro.bookreader.config.AppPrefs
import com.cydetro.bookreader.hear.HearResourceManager
import com.cydetro.bookreader.utils.ActivityTracker as ActivityLifecycleMonitor
import com.cydetro.bookreader.utils.CommonUtils
import com.cydetro.bookreader.utils.InstallReferrerHelper
import com.tiktok.TikTokBusinessSdk
import com.tradplus.ads.base.util.SegmentUtils
import com.tradplus.ads.open.TradPlusSdk
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import java.lang.ref.WeakReference
import java.util.HashMap
import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class App: MultiDexApplication() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and the work runs
     * on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Entries are in creation order, and weak references let destroyed activities be collected
     * even if an entry lingers.
     */
    @JvmField
    val activityRefs = ArrayList<WeakReference<Activity>>()

    companion object {
        @JvmStatic
        lateinit var instance: App

        // True only when the availability check in onCreate returned SUCCESS, and false when the
        // check failed, threw or has not yet run.
        @JvmField
        var gmsAvailable: Boolean = false

        @JvmStatic
        fun getLocalizedString(resId: Int): String {
            // Returns an empty string when called before onCreate has assigned instance.
            if (!::instance.isInitialized) return ""
            val app = instance
            // Walks the list newest first and skips cleared, finishing or destroyed activities, so
            // with refs [A, B] where B is finishing, A's resources are used.
            val activity = app.activityRefs.asReversed()
                .firstNotNullOfOrNull { ref -> ref.get()?.takeIf { !it.isFinishing && !it.isDestroyed } }
            return if (activity != null) {
                activity.getString(resId)      // 随 Activity locale
            } else {
                app.resources.getString(resId) // 降级全局配置
            }
        }

        @JvmStatic
        lateinit var hearService: HearResourceManager
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // runCatching turns a thrown check into a failed Result, which getOrDefault maps to false.
        runCatching {
            val api = GoogleApiAvailability.getInstance()
            val result = api.isGooglePlayServicesAvailable(this)
            if (result != ConnectionResult.SUCCESS) {
                Log.w("GMS_CHECK", "Google Play Services not available. Result code: $result")
            } else {
                Log.d("GMS_CHECK", "Google Play Services is available.")
            }
            result == ConnectionResult.SUCCESS
        }.onFailure {
            it.printStackTrace()
        }.let {
            gmsAvailable = it.getOrDefault(false)
        }

        CommonUtils.setLanguage(this, AppPrefs.getLanguage())
        val populationUrl = "https://log.example/api/logs"
        val configOptions = SAConfigOptions(populationUrl)
        configOptions.setAutoTrackEventType(3)
        configOptions.enableLog(false)
        configOptions.enableEncrypt(true)
        SensorsDataAPI.startWithConfigOptions(this, configOptions)
        registerActivityLifecycleCallbacks(ActivityLifecycleMonitor.instance)

        // Notification channels exist only from API 26, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
            val mChannel : NotificationChannel = NotificationChannel("DOWNCHANNEL", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            mChannel.setSound(null, null)
            mChannel.enableVibration(false)
            mChannel.setShowBadge(false)
            val vChannel : NotificationChannel = NotificationChannel("HEARING", getString(R.string.app_nm), NotificationManager.IMPORTANCE_LOW)
            vChannel.setSound(null, null)
            vChannel.enableVibration(false)
            vChannel.setShowBadge(false)
            if (manager != null){manager.createNotificationChannels(listOf(mChannel,vChannel))}
        }

        val userMap = HashMap<String, String>()
        userMap["user_id"] = CommonUtils.getDeviceId()
        val referrer = AppPrefs.getAppInstallReferrer()
        // The channel key is left out entirely when no referrer has been stored yet.
        if (!TextUtils.isEmpty(referrer)){
            userMap["channel"] = referrer
        }
        SegmentUtils.initCustomMap(userMap)
        TradPlusSdk.setTradPlusInitListener(ActionDispatcher(this,11))
        TradPlusSdk.initSdk(this, getString(R.string.admin_id))
        // This tracker fills activityRefs, which getLocalizedString reads.
        registerActivityLifecycleCallbacks(ActivityTracker(this))
        TikTokBusinessSdk.initializeSdk(
            TikTokBusinessSdk.TTConfig(this)
                .setAppId(getString(R.string.tk_app_id))
                .setTTAppId(getString(R.string.tk_tt_app_id)),
            NoOpInitCallback()
        )
        TikTokBusinessSdk.startTrack()

        // A stored start time of 0 means the referrer lookup has not been recorded yet. Only then
        // is a client built (or the existing one reused) and connected unless it is already ready,
        // reporting to the shared cache.
        val startTime = (NetworkHub.getInstance(instance).delegate as SharedPreferences).getLong("AppInstallReferrerInitTime", 0L)
        if (startTime == 0L){
            if (InstallReferrerHelper.referrerClient == null){
                InstallReferrerHelper.referrerClient = InstallReferrerClient.newBuilder(this).build()
            }
            InstallReferrerHelper.referrerClient?.takeIf { !it.isReady }?.startConnection(InstallReferrerHelper.sharedCache)
        }
        TtsSynthesizer.initLogger(this, AppLoggerConfig(false, false))
        // Runs in the background, so onCreate continues to the preload setup without waiting for
        // the token check.
        scope.launch {
            // Point the TTS token service at the audio host, also on an already created provider
            TokenManager.host = "https://tts.example/xsaudio"
            // A provider that already exists keeps its own copies of host and appId, so they are
            // overwritten too before checkToken runs.
            TokenManager.provider?.let {
                it.host = "https://tts.example/xsaudio"
                it.requestConfig.host = "https://tts.example/xsaudio"
            }
            TokenManager.appId = "com.example.reader"
            TokenManager.provider?.let {
                it.appId = "com.example.reader"
                it.requestConfig.appId = "com.example.reader"
            }
            TokenManager.checkToken(this@App, 24L)
        }
        PreloadManager.initialize(this, PreloadManager.Config(5, 3))
        // Assigned last, and reading hearService before this point throws because it is lateinit.
        hearService = HearResourceManager(this)
    }
}
