/*
 * Holds app-wide static helpers in one object: converting text between Simplified and Traditional
 * Chinese based on the shared language field, starting foreground services even when the system
 * refuses, window brightness, media-session teardown, device and network probes, number and score
 * formatting, and toasts that suppress repeats. setLanguage writes language, and convertText,
 * convertTextIf and isTraditionalChinese read it, so converted text follows the most recent
 * setLanguage call. releaseMediaSession only reads the mediaSession, mediaReceiver,
 * mediaButtonReceiver and audioManager fields and never assigns them. Strings built by
 * generateRandomToken have the shape that extractCode accepts, and getDeviceInfo caches its result
 * in deviceInfo.
 */
package com.cydetro.bookreader.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ServiceCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cydetro.bookreader.App
import com.cydetro.bookreader.R
import com.cydetro.bookreader.config.AppPrefs
import ads.sdk.bridge.MultiTypeHolder
import app.network.NetworkHub
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.NetworkInterface
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.Random
import java.util.UUID

@SuppressLint("HardwareIds")
object CommonUtils {
    @JvmField
    var deviceInfo: String = ""
    @JvmField
    var language: String = "zh_tw" // zh_tw or zh_cn
    @JvmField
    var audioManager: AudioManager?=null

    @JvmField
    var savedBrightnessLevel = -1
    @JvmField
    var savedMinimumLevel = -1
    @JvmField
    var screenWidth = -1
    @JvmField
    var screenHeight = -1
    const val DEFAULT_VALUE = 0

    @JvmStatic
    fun startForegroundServiceSafely(context: Context, intent: Intent) {
        // runCatching absorbs any exception from the start, so the call never throws to the caller
        // and the caller gets no sign of success or failure.
        val result = runCatching {
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                try {
                    androidx.core.content.ContextCompat.startForegroundService(context, intent)
                } catch (e: android.app.ForegroundServiceStartNotAllowedException) {
                    val className = intent.component?.className

                    // 避免后台启动前台服务被系统拒绝时直接闪退。
                }
            } else {
                androidx.core.content.ContextCompat.startForegroundService(context, intent)
            }
        }
        result.exceptionOrNull()?.let { exception ->
            exception.message
            val className = intent.component?.className
        }
        if (result.isSuccess) {
            val className = intent.component?.className
        }
    }

    @JvmStatic
    fun startForegroundCompat(service: android.app.Service, notificationId: Int, notification: android.app.Notification) {
        // On API 31 and above, if the system refuses promotion, the notification is removed and
        // the service stops itself, so it does not keep running without being in the foreground.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            try {
                service.startForeground(notificationId, notification)
            } catch (_: android.app.ForegroundServiceStartNotAllowedException) {
                // 启动前台服务被系统限制，停止服务。
                ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
                service.stopSelf()
            }
        } else {
            service.startForeground(notificationId, notification)
        }
    }

    @JvmStatic
    fun convertText(txt:String?):String {
        // Null and empty input both give "" without loading a converter.
        if (txt.isNullOrEmpty()) {
            return ""
        }
        // With language "zh_cn" the text becomes Simplified. Any other language value converts it
        // to Traditional.
        return if ("zh_cn" == language) {
            toSimplifiedChinese(txt)
        } else {
            toTraditionalChinese(txt)
        }
    }

    @JvmStatic
    fun convertTextIf(txt:String?, convert:Boolean):String {
        if (txt.isNullOrEmpty()) {
            return ""
        }
        // Unlike convertText, this only converts to Simplified when convert is true and otherwise
        // returns the text unchanged. In Traditional mode it converts no matter what the flag
        // says.
        return if ("zh_cn" == language) {
            if (convert) {
                toSimplifiedChinese(txt)
            } else {
                txt
            }
        } else {
            toTraditionalChinese(txt)
        }
    }

    /**
     * 将文本转换为中文简体。
     *
     * @param text 要转换的文本
     * @return 转换后的中文简体文本
     */
    @JvmStatic
    fun toSimplifiedChinese(text: String?): String {
        if (text.isNullOrEmpty()) {
            return ""
        }
        // The converter is fetched for each call, and the text is streamed through it into an
        // in-memory writer. If an IOException occurs, the method returns whatever was written
        // before the failure, which may be partial or empty.
        val mHelper = MultiTypeHolder.getInstance().loadLanguage("zh_cn")
        val stringReader = java.io.StringReader(text)
        val stringWriter = java.io.StringWriter()
        try {
            mHelper.convert(stringReader, stringWriter)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringWriter.toString()
    }

    /**
     * 将文本转换为中文繁体。
     *
     * @param text 要转换的文本
     * @return 转换后的中文繁体文本
     */
    @JvmStatic
    fun toTraditionalChinese(text: String?): String {
        if (text.isNullOrEmpty()) {
            return ""
        }
        val mHelper = MultiTypeHolder.getInstance().loadLanguage("zh_tw")

        val reader: Reader = java.io.StringReader(text)
        val stringWriter = java.io.StringWriter()
        try {
            mHelper.convert(reader, stringWriter)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringWriter.toString()
    }

    @JvmStatic
    fun setLanguage(context: Context, language: String) {
        // The in-memory value is set first, so conversions work right away. It is then stored
        // under the key "LANNGUAGE", and finally the resources configuration is updated for the
        // matching locale.
        this.language = language
        val hub = NetworkHub.getInstance(App.instance)
        hub.saveString("LANNGUAGE", language)
        // 根据 language 标识选择目标 Locale，这里默认为繁体中文
        val targetLocale = if ("zh_cn" == language) {
            Locale.SIMPLIFIED_CHINESE
        } else {
            Locale.TRADITIONAL_CHINESE
        }
        val resources = context.resources
        val configuration = resources.configuration
        val displayMetrics = resources.displayMetrics
        // 设置配置中的语言环境
        configuration.setLocale(targetLocale)
        // 更新资源配置
        resources.updateConfiguration(configuration, displayMetrics)
    }

    @JvmStatic
    fun releaseMediaSession(context: Context) {
        // All three releases share one try block, so an exception in an earlier step skips the
        // later steps. For example, unregistering a receiver that is not registered stops the
        // media button step from running.
        try {
            val mediaSession = mediaSession
            if (mediaSession != null) {
                // 释放媒体会话
                mediaSession.release()
            }
            val mediaReceiver = mediaReceiver
            if (mediaReceiver != null) {
                context.unregisterReceiver(mediaReceiver)
            }
            val mediaButtonReceiver = mediaButtonReceiver
            val audioManager = audioManager
            if (mediaButtonReceiver != null && audioManager != null) {
                audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver)
            }
        } catch (e: Exception) {
            e.message
        }
    }

    @JvmStatic
    fun getAppVersionCode(): String {
        // Reads the integer versionCode and returns it as a string, or "" if the package lookup
        // fails.
        return try {
            "" + App.instance.packageManager
                .getPackageInfo(App.instance.packageName, 0).versionCode
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun formatCount(count: Int):String{
        // Values are rounded half up in ten-thousands or thousands. For example, 15000 gives
        // 0.5+1.5=2.0, so 2. 12345 gives 0.5+1.2345, so 1. 2500 fails the first test
        // (2500/10000=0), then gives 0.5+2.5, so 3.
        return if (count / 10000 > 0) {
            String.format(App.getLocalizedString(R.string.book_reading_count1),
                (0.5f + 1.0f * (count) / 10000).toInt())
        } else if (count / 1000 > 0) {
            String.format(App.getLocalizedString(R.string.book_reading_count2),
                (0.5f + 1.0f * count / 1000).toInt())
        } else {
            // Negative counts reach this branch because integer division gives 0 or less, and they
            // are clamped to 0.
            val c = if (count < 0) 0 else count
            String.format(App.getLocalizedString(R.string.book_reading_count), c)
        }
    }

    @JvmStatic
    fun openLinkInStore(context: Context, link: String) {
        // The fixed web address is only used to find which installed apps can handle a VIEW
        // intent. MATCH_ALL on API 23 and above also includes activities that are not defaults.
        val url = "https://google.com/"
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
        var launchablePackage = ""
        val resolveInfoList: List<ResolveInfo>?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resolveInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
        } else {
            resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)
        }
        if (!resolveInfoList.isNullOrEmpty()) {
            // Takes the first handler whose package is not the excluded one. If none remains,
            // launchablePackage stays empty and the link is not opened.
            for (info in resolveInfoList) {
                val pkgName = info.activityInfo.packageName
                if ("com.android.vending" != pkgName) {
                    launchablePackage = pkgName
                    break
                }
            }
        }
        if (launchablePackage.isNotEmpty()) {
            try {
                val intent2 = Intent(Intent.ACTION_VIEW, link.toUri())
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Pinning the package sends the real link to the browser found above instead of
                // showing a chooser.
                intent2.setPackage(launchablePackage)
                context.startActivity(intent2)
            } catch (e: Exception) {
                e.message
            }
        }
    }

    /**硬件*/
    @JvmField
    var mediaSession: MediaSessionCompat?=null
    @JvmField
    var mediaReceiver: BroadcastReceiver?=null
    @JvmField
    var mediaButtonReceiver: ComponentName?=null

    /**
     * 根据夜间模式设置窗口亮度。
     * @param activity 要设置亮度的 Activity
     */
    @JvmStatic
    fun applyBrightnessMode(activity: FragmentActivity) {
        // Night mode fixes the window at 10%, which becomes 0.1f. Otherwise the window copies the
        // current system brightness percentage.
        if (AppPrefs.isNightMode()) {
            setWindowBrightness(10, activity, activity.localClassName)
        } else {
            setWindowBrightness(getScreenBrightnessPercent(activity), activity, activity.localClassName)
        }
    }

    /**
     * Obtain the screen brightness as a percentage.
     * @param mActivity
     */
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getScreenBrightnessPercent(mActivity: Activity): Int {
        val brand = Build.BRAND
        var maximumValue = -1
        var minimumValue = 0
        // On the listed brands at API 33 and above, the range 1..128 is used directly and the
        // framework lookup is skipped.
        if ((brand.equals("redmi", true) || brand.equals("xiaomi", true) || brand.equals("poco", true)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            maximumValue = 128// 最大值
            minimumValue = 1
        }
        if (maximumValue == -1) {
            // Reads the framework's own brightness limits. If either lookup throws
            // NotFoundException, any value already read is kept, and the fallback below handles
            // the case where the maximum was never found.
            try {
                val resources = mActivity.resources
                //最大值
                val max_id = resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")
                val max = resources.getInteger(max_id)
                maximumValue = max
                //最小值
                val min_id = resources.getIdentifier("config_screenBrightnessSettingMinimum", "integer", "android")
                minimumValue = resources.getInteger(min_id)
            } catch (e: Resources.NotFoundException) {
                e.localizedMessage
            }
        }
        // Standard 0..255 range, used when neither the brand branch nor the framework lookup
        // supplied a maximum.
        if (maximumValue == -1) {
            maximumValue = 255
            minimumValue = 0
        }
        // 获取系统当前亮度
        val screenBrightnessLevel = Settings.System.getInt(mActivity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 200)
        // 算百分比
        val brightnessPercent = (1.0f * (screenBrightnessLevel - minimumValue) / (maximumValue-minimumValue) * 100).toInt()
        return brightnessPercent
    }

    /**
     * Set the brightness of the screen.
     * 设置屏幕亮度。
     * @param i 0 - 100
     * @param mActivity
     * @param mName
     */
    @JvmStatic
    fun setWindowBrightness(i: Int, mActivity: Activity, mName: String) {
        val window = mActivity.window // 获得目前 activity的 Window
        // Converts 0..100 to the window's 0..1 scale. For example, 50 gives 0.5f. This overrides
        // the system brightness only for this window.
        val lp = window.attributes
        //传回的值(0-100%)转换为系统的亮度参数(0-1)
        lp.screenBrightness = i * 1.0f/100
        window.attributes = lp
    }

    /**自动清理*/
    @JvmStatic
    fun runCleaner() {
        // Runs the cleaner in GlobalScope, so the call returns at once and the work is not tied to
        // any lifecycle.
        GlobalScope.launch {
            ZXSCleaner.clean()
        }
    }

    /**硬件*/

    /**
     * 获取设备ID。
     *
     * @return 设备ID的字符串表示，如果无法获取则返回空字符串
     */
    @JvmStatic
    fun getDeviceId():String {

        val uuid = try {
            // A name-based UUID from the ANDROID_ID bytes gives the same string each time for the
            // same ANDROID_ID value.
            UUID.nameUUIDFromBytes(Settings.Secure.getString(App.instance.getContentResolver(),
                Settings.Secure.ANDROID_ID).toByteArray(charset("utf8")))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
        return if (uuid != null) uuid.toString() else ""
    }

    /**
     * 隐藏键盘。
     *
     * @param v 任何视图来找到窗口令牌
     */
    @JvmStatic
    fun hideKeyboard(v: View) {
        // If the service cannot be obtained, the method simply returns.
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        //隐藏软键盘
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    @JvmStatic
    fun openUrl(context: Context, url:String?) {
        // Null or empty URLs are ignored. Any failure to start the activity is swallowed silently.
        if(url==null||url.isEmpty()) {
            return
        }
        try {
            val intent2 = Intent(Intent.ACTION_VIEW, url.toUri())
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent2)
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // Adds ±0.5 before truncating, so the result rounds to the nearest pixel. For example, 2dp
        // at density 2.625 gives 5.25+0.5=5.75, so 5.
        return (dp * App.instance.getResources().getDisplayMetrics().density + (if (dp >= 0) 0.5f else -0.5f)).toInt()
    }
    @JvmStatic
    fun dpToPx(dp: Int): Int {
        return (dp * App.instance.getResources().getDisplayMetrics().density + (if (dp >= 0) 0.5f else -0.5f)).toInt()
    }

    @JvmStatic
    fun getDeviceInfo(): String {
        // Builds the description once and caches it in deviceInfo. If building throws, info stays
        // empty, so the next call tries again.
        if (TextUtils.isEmpty(deviceInfo)) {
            var info = ""
            try {
                info = "release:" + Build.VERSION.RELEASE + " sdkInt:" + Build.VERSION.SDK_INT + " model:" + Build.MODEL +
                        " brand:" + Build.BRAND + " supportedAbis:" + Build.SUPPORTED_ABIS[0]
            } catch (_: Exception) {
            }
            deviceInfo = info
        }
        return deviceInfo
    }

    @JvmStatic
    fun generateRandomToken(): String {
        val word = "qazxswedcvfrtgbnhyuj"
        val list: MutableList<String> = ArrayList()
        val random = Random()
        for (t in 0..2) {
            val wordI = random.nextInt(word.length)
            list.add(word[wordI].toString())
        }
        // nextInt(9) gives 0..8, and odd values are raised by one, so each digit is even (0, 2, 4,
        // 6 or 8). This keeps the digit sum even, as extractCode requires.
        var number = random.nextInt(9)
        number = if (number % 2 != 0) number + 1 else number
        val number2 = random.nextInt(9)
        list.add(number.toString())
        list.add((if (number2 % 2 != 0) number2 + 1 else number2).toString())

        val symbol = "*-"
        val symbolIndex = random.nextInt(2)
        list.add(symbol[symbolIndex].toString())
        val builder = StringBuilder()
        // Each pass removes a random remaining element, which shuffles the six parts.
        while (list.isNotEmpty()) {
            val i = random.nextInt(list.size)
            val r: String = list[i]
            builder.append(r)
            list.removeAt(i)
        }
        val deviceId: String = getDeviceId()
        return builder.toString() + deviceId
    }

    /**
     * 检查网络状态。
     *
     * @return 如果已连接返回true，否则返回false
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        // Returns false if the manager or the active network info is missing. Otherwise it reports
        // whether that network is connected.
        val connectivityManager =
            App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivityManager?.getActiveNetworkInfo()
        return if (networkInfo != null) {
            networkInfo.isConnected()
        } else {
            false
        }
    }

    @JvmStatic
    fun isTraditionalChinese(): Boolean {
        return "zh_tw" == language
    }

    @JvmStatic
    fun loadRoundedImage(url:String?, imageView: ImageView) {
        // Shows a placeholder cover while loading and an error drawable if loading fails. Images
        // are center-cropped with corners rounded by 2dp.
        Glide.with(App.instance)
            .load(url)
            .placeholder(R.drawable.covers)
            .transform(CenterCrop(), RoundedCorners(dpToPx(2)))
            .error(R.drawable.load_failed)
            .into(imageView)
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // An empty name returns false without asking PackageManager. NameNotFoundException also
        // means not installed.
        if (packageName.isNotEmpty()) {
            try {
                val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(packageName, 0)
                return packageInfo != null
            } catch (_: PackageManager.NameNotFoundException) {
                return false
            }
        }
        return false
    }

    // 短链接
    @JvmStatic
    fun extractCode(url: String?): String {
        if(url==null||url.isEmpty()) {
            return ""
        }
        // 假设短链接的编码部分总是6个字符
        // 首先尝试识别编码
        if (url.length != 0 && url.length >= 6) {
            val encodedPart = url.take(6)

            // 使用正则表达式来计算字母和数字的数量
            val letterRegex = Regex("[a-zA-Z]")
            val digitRegex = Regex("\\d")

            val letterCount = letterRegex.findAll(encodedPart).count()
            val digitSum = digitRegex.findAll(encodedPart)
                    .map { it.value.toInt() }
                    .sum()

            // 判断条件
            if (letterCount == 3 && digitSum % 2 == 0) {
                val targetPart = url.substring(6, url.length)
                return targetPart
            }
        }
        // Fallback for the fixed prefix: every occurrence of the prefix is removed and the rest is
        // returned. Anything else gives "".
        if (url.startsWith("dev_copy_qz_")) {
            return url.replace("dev_copy_qz_", "")
        }
        return ""
    }

    /**
     * 检测手机是否连接VPN或代理。
     *
     * @return 0未连接 1VPN 2代理
     */
    @JvmStatic
    fun detectVpnOrProxy(context: App): Int {
        // 检测VPN
        try {
            // Any interface name that contains tun, tap or vpn counts as a VPN. Errors while
            // listing interfaces are only logged, and the later checks still run.
            val interfaces = NetworkInterface.getNetworkInterfaces()
            if (interfaces != null) {
                val interfaceList = Collections.list(interfaces)
                for (networkInterface in interfaceList) {
                    val interfaceName = networkInterface.getName().lowercase(Locale.getDefault())
                    if (interfaceName.contains("tun")
                        || interfaceName.contains("tap")
                        || interfaceName.contains("vpn")
                    ) {
                        // 如果存在这些接口，可能意味着设备正在使用VPN
                        return 1
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 进一步检测：检查网络能力和代理设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val network = connectivityManager?.getActiveNetwork()
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(network)
            // 检查网络是否使用VPN
            if (networkCapabilities != null && networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_VPN
                )
            ) {
                return 1
            }
        }
        // 检查这些系统属性以判断是否有设置全局代理
        val proxyPort = System.getProperty("http.proxyPort")
        val proxyHost = System.getProperty("http.proxyHost")
        // A proxy counts only if both the host and port properties are non-empty and the port
        // parses to a positive number. A port that is not numeric is logged, and the method
        // returns 0.
        if (proxyHost != null && proxyHost.length > 0 && proxyPort != null && proxyPort.length > 0) {
            try {
                if (proxyPort.toInt() > 0) {
                    return 2
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return 0
    }

    @JvmStatic
    fun formatNumber(number: Int): String {
        // 0 shows the no-comment text. Values of 10000 or more are truncated to ten-thousands, for
        // example 25000 becomes 2. Negative values use the plain count format.
        return if (number == 0) {
            App.getLocalizedString(R.string.nocomment)
        } else if (number >= 10000) {
            String
                .format(App.getLocalizedString(R.string.comment_count_big),number / 10000)
        } else {
            String
                .format(App.getLocalizedString(R.string.comment_count), number)
        }
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources: Resources = App.instance.getResources()
        // Looks up the framework dimen by name and returns its size in pixels.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    @JvmStatic
    fun formatScore(score: Double): String {
        var scoreStr = ""
        try {
            // 先将分数乘以 10，四舍五入后再除以 100，保留两位小数
            var score = Math.round(score * 10.0) / 100.0
            // 偏移 2 分
            score += 2.0
            // 确保分数不超过 9.9 分
            if (score >= 10.0) {
                score = 9.9f.toDouble()
            }
            // 格式化为字符串，保留一位小数
            scoreStr = java.text.DecimalFormat("0.0").format(score)
        } catch (_: Exception) {
        }

        // 隐藏 0.0 或 0 分
        return when (scoreStr) {
            "0" -> {"";}
            "0.0" -> {"";}
            "10.0" -> {"9.9"}
            else ->{scoreStr;}
        }
    }

    @JvmStatic
    fun showToast(id: Int) {
        showToast(App.getLocalizedString(id))
    }

    @JvmField
    var lastToastMessage: String = ""

    @JvmField
    var lastToastTime: Long = 0

    @JvmStatic
    fun showToast(msg: String) {

        val now = System.currentTimeMillis()

        // The same message within 2000 ms of the last toast is dropped. A different message shows
        // immediately and becomes the new reference for the check.
        if (msg == lastToastMessage && now - lastToastTime < 2000) {
            return
        }

        lastToastMessage = msg

        lastToastTime = now

        Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show()

    }

    @SuppressLint("InternalInsetResource")
    @JvmStatic
    fun spToPx(textSize: Int): Int {
        // For example, 14 at scale 3.0 gives 42+0.5=42.5, so 42. Adding 0.5 rounds positive sizes
        // to the nearest pixel.
        val scale: Float = App.instance.resources.displayMetrics.scaledDensity
        return (textSize * scale + 0.5f).toInt()
    }

}
