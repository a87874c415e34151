// Stand-in for the online voice token provider (a server that can't be had); it only reads a token
// that is still valid from its prefs.
package com.qq.wx.offlinevoice.synthesizer.online.token

import android.content.Context
import android.content.SharedPreferences

class TokenProvider(var appId: String, private val prefs: SharedPreferences, private val ttlHours: Int) {
    class RequestConfig(var host: String, var appId: String)

    var host: String = ""
    val requestConfig = RequestConfig(host, appId)

    fun cachedToken(): String? {
        val savedAt = prefs.getLong("token_time", 0L)
        if (System.currentTimeMillis() - savedAt > ttlHours * 3_600_000L) return null
        return prefs.getString("token", null)
    }

    companion object {
        @JvmStatic
        fun create(context: Context, appKey: String, prefs: SharedPreferences, ttlHours: Int) = TokenProvider(appKey, prefs, ttlHours)
    }
}
