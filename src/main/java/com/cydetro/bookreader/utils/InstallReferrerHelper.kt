/*
 * Holds a shared Install Referrer client and a dedicated handler thread, which the init block
 * starts on first access to the object. disconnectReferrer tears these down. Because init runs
 * only once, handler and handlerThread stay null after that call. parseUtmSource extracts the
 * utm_source value from a referrer string.
 */
package com.cydetro.bookreader.utils

import android.os.Handler
import android.os.HandlerThread
import banner.BannerLoader
import com.android.installreferrer.api.InstallReferrerClient
import app.startup.InitTask

object InstallReferrerHelper {
    val lock = InitTask(6)
    var handler: Handler? = null
    var handlerThread: HandlerThread? = null
    var referrerClient: InstallReferrerClient? = null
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
        // Pending posts are dropped before the thread quits, so nothing queued runs afterwards.
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        handlerThread = null
        handler = null
        referrerClient = null
    }

    /**
     * Examples: "utm_source=google&utm_medium=cpc" gives "google"; "utm_source=(not set)" gives
     * "not_set"; "gclid=abc" gives "gg-ads"; "foo=bar" gives null. Only the first utm_source is
     * read, and the value is not URL-decoded.
     */
    fun parseUtmSource(referrerString: String): String? {
        var utmSource = referrerString
        val startIndex = utmSource.indexOf("utm_source=")
        if (startIndex == -1) {
            return if (utmSource.startsWith("gclid=")) "gg-ads" else null
        }
        val startIndex2 = startIndex + "utm_source=".length
        val endIndex = utmSource.indexOf('&', startIndex2)
        if (endIndex != -1) {
            var substring = utmSource.substring(startIndex2, endIndex)
            return substring.replace("(not set)", "not_set")
        }
        var substring2 = utmSource.substring(startIndex2)
        return substring2.replace("(not set)", "not_set")
    }
}
