package com.cydetro.bookreader.utils

import android.os.Handler
import android.os.HandlerThread
import banner.BannerLoader
import kotlin.text.r_2
import kotlin.text.y
import referrer.InstallReferrerConnection
import app.startup.InitTask

object InstallReferrerHelper {
    val lock = InitTask(6)
    var handler: Handler? = null
    var handlerThread: HandlerThread? = null
    var referrerClient: InstallReferrerConnection? = null
    val sharedCache = BannerLoader(23)
    init {
        val thread = HandlerThread("InstallReferrerReconnectThread").apply { start() }
        handlerThread = thread
        handler = Handler(thread.looper)
    }

    var retryCount = 0

    fun disconnectReferrer() {
        try {
            referrerClient?.endConnection()
        } catch (e: Exception) {
            e.message
        }
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        handlerThread = null
        handler = null
        referrerClient = null
    }

    fun parseUtmSource(referrerString: String): String? {
        var utmSource = referrerString
        val startIndex = r_2.M(utmSource, "utm_source=", 0, 6)
        if (startIndex == -1) {
            return if (y.C(utmSource, "gclid=", false)) "gg-ads" else null
        }
        val startIndex2 = startIndex + "utm_source=".length
        val endIndex = r_2.L(utmSource, '&', startIndex2, 4)
        if (endIndex != -1) {
            var substring = utmSource.substring(startIndex2, endIndex)
            return y.A(substring, "(not set)", "not_set")
        }
        var substring2 = utmSource.substring(startIndex2)
        return y.A(substring2, "(not set)", "not_set")
    }
}
