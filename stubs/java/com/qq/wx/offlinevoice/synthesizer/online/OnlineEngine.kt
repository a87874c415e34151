// Stand-in for the offline voice engine's online part (outside code that can't be had); TtsRepository
// calls it. Online audio is known only once it is in the PCM cache.
package com.qq.wx.offlinevoice.synthesizer.online

import com.qq.wx.offlinevoice.synthesizer.EngineResult
import com.qq.wx.offlinevoice.synthesizer.OnlineToLocalTts
import com.qq.wx.offlinevoice.synthesizer.Speaker
import com.qq.wx.offlinevoice.synthesizer.cache.PcmCache
import java.security.MessageDigest

class OnlineEngine(private val cache: PcmCache) {
    fun generateCacheKey(text: String, speaker: Speaker, head: Boolean): String =
        MessageDigest.getInstance("MD5").digest("${speaker.modelName}|$head|$text".toByteArray())
            .joinToString("") { "%02x".format(it) }

    suspend fun isOnlineResourceAvailable(key: String): Boolean = cache.readPcmFrames(key)?.isNotEmpty() == true

    companion object {
        fun onlineToLocalTts(useLocal: Boolean): EngineResult = OnlineToLocalTts(useLocal)
    }
}
