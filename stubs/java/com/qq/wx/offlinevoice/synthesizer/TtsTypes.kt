// Stand-in for the offline voice engine's small types (outside code that can't be had); its callers
// are HearService, HearManager, HearingUI, the listen click listeners, SentenceSplitter and TtsRepository.
package com.qq.wx.offlinevoice.synthesizer

/** The four voices; [modelName] is what the prefs key CurrentSpeaker stores. */
enum class Speaker(val modelName: String, val pitch: Float) {
    MALE1("male1", 0.85f), MALE2("male2", 0.7f), FEMALE1("female1", 1.1f), FEMALE2("female2", 1.25f);

    companion object {
        @JvmStatic
        fun fromModelName(name: String?): Speaker? = entries.firstOrNull { it.modelName == name }
    }
}

enum class SynthesisMode { ONLINE, OFFLINE }

enum class TtsPlaybackState { IDLE, BUFFERING, PLAYING, PAUSED }

enum class TtsStrategy { ONLINE_PREFERRED, OFFLINE_ONLY }

enum class Level { DEBUG, INFO, ERROR }

data class AppLoggerConfig(val enabled: Boolean, val verbose: Boolean)

/** android.util.Log wrapper, silent unless [TtsSynthesizer.initLogger] enables it. */
object Logger {
    var config = AppLoggerConfig(false, false)
    fun d(tag: String, msg: String) { if (config.verbose) android.util.Log.d(tag, msg) }
    fun i(tag: String, msg: String) { if (config.enabled) android.util.Log.i(tag, msg) }
    fun e(tag: String, msg: String) { android.util.Log.e(tag, msg) }
}

/** One piece of the text to speak; offsets refer to the text handed to the splitter. */
data class SentenceChunk(
    val text: String, val index: Int, val utteranceId: String, val start: Int, val end: Int,
    val paragraphIndex: Int, val paragraphSubIndex: Int, val paragraphStart: Int, val paragraphEnd: Int
)

data class TextSpan(val start: Int, val end: Int, val index: Int)

data class SentenceSpan(val start: Int, val end: Int, val index: Int, val subIndex: Int, val srcStart: Int, val srcEnd: Int)

enum class EngineStatus { SUCCESS, USE_LOCAL_TTS }

/** [data] holds the decoded PCM (empty when the local engine is to speak). */
class EngineResult(val status: EngineStatus, val data: ByteArray)

enum class PCMChunkPutType { OnlineBlankHead, OnlineAudio }

object AudioBlankUtils {
    /** Text with nothing to pronounce is left to the local engine. */
    fun isUnderAudioFlowThreshold(text: String): Boolean = text.none { Character.isLetterOrDigit(it) }
}

/** In-memory PCM cache of about 8 MiB. */
open class PcmMemoryCache {
    private val cache = object : android.util.LruCache<String, ByteArray>(8 shl 20) {
        override fun sizeOf(key: String, value: ByteArray) = maxOf(1, value.size)
    }
    fun getFromCache(key: String): ByteArray? = cache.get(key)
    fun putToCache(key: String, pcm: ByteArray) { cache.put(key, pcm) }
}

fun OnlineToLocalTts(useLocalTts: Boolean): EngineResult =
    EngineResult(if (useLocalTts) EngineStatus.USE_LOCAL_TTS else EngineStatus.SUCCESS, ByteArray(0))

/** The key under which a running online request for [key] is shared. */
fun buildOnlinePairPreferred(key: String): String = "online:$key"
