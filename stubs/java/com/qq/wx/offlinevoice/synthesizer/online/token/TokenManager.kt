// Stand-in for the online voice token service (a server that can't be had); App.kt sets it up. It keeps
// the settings and the provider, and fetches no token.
package com.qq.wx.offlinevoice.synthesizer.online.token

import android.content.Context

object TokenManager {
    var host: String = ""
    var appId: String = ""
    var provider: TokenProvider? = null

    /** Makes the provider for [appId]; a token is valid for [ttlHours]. Returns the cached token, if any. */
    suspend fun checkToken(context: Context, ttlHours: Long): String? {
        val p = provider ?: TokenProvider.create(context, appId,
            context.applicationContext.getSharedPreferences("wx_tts_prefs", Context.MODE_PRIVATE), ttlHours.toInt()).also {
            it.host = host
            it.requestConfig.host = host
            provider = it
        }
        return p.cachedToken()
    }
}
