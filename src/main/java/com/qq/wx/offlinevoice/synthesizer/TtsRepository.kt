/*
 * Returns decoded PCM audio for a sentence by combining a memory cache shared by all instances,
 * the PcmCache store and online synthesis through OnlineSession. getDecodedPcm runs on
 * Dispatchers.IO under one mutex and checks, in order: the short-text shortcut, the memory cache,
 * stored frames, and finally an online job. The online job is launched on the repository's own IO
 * scope and awaited. Unfinished jobs are tracked in pendingRequests by request key so a caller
 * finding one awaits it, and each job removes its own entry when it ends.
 */
package com.qq.wx.offlinevoice.synthesizer

import com.qq.wx.offlinevoice.synthesizer.cache.PcmCache
import com.qq.wx.offlinevoice.synthesizer.online.OnlineEngine
import com.qq.wx.offlinevoice.synthesizer.online.OnlineSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 仓库层：聚合在线合成、PCM 缓存与网络状态。
 */
class TtsRepository(
    private val onlineSynthesizer: OnlineSession,
    private val onlineEngine: OnlineEngine,
    private val cache: PcmCache,
    private val networkMonitor: NetworkMonitor
) {
    /**
     * Held for the whole of getDecodedPcm, including the await on the online job, so calls on one
     * instance run one after another.
     */
    private val mutex = Mutex()
    /**
     * Keyed by the value of buildOnlinePairPreferred. Entries are removed by the job's finally
     * block, or by a caller that is cancelled while waiting.
     */
    private val pendingRequests = LinkedHashMap<String, DeferredResult>()
    private val scope = CoroutineScope(Dispatchers.IO)

companion object{
    // Lives in the companion object, so every repository instance reads and writes the same memory
    // cache.
    private val pcmMemoryCache = object : PcmMemoryCache() {}
}
    suspend fun getDecodedPcm(
        text: String,
        speaker: Speaker,
        useLocalTts: Boolean
    ): EngineResult = withContext(Dispatchers.IO) {
        mutex.withLock {

            // Texts under the threshold never touch the caches or the network.
            if (AudioBlankUtils.isUnderAudioFlowThreshold(text)) {
                return@withContext EngineResult(EngineStatus.USE_LOCAL_TTS, ByteArray(0))
            }

            // The current network flag only affects whether the source is reported as available
            // online. The cache key does not depend on it.
            val pair = requestTextSource(text, speaker, useLocalTts, networkMonitor.isNetworkGood.value)
            val key = pair.first
            var hasOnlineResource = pair.second

            // An empty cached array is returned as SUCCESS with no data when local TTS is not
            // allowed. When local TTS is allowed, it gives USE_LOCAL_TTS instead.
            pcmMemoryCache.getFromCache(key)?.let { memoryCached ->
                return@withContext if (memoryCached.isNotEmpty() || !useLocalTts) {
                    EngineResult(EngineStatus.SUCCESS, memoryCached)
                } else {
                    EngineResult(EngineStatus.USE_LOCAL_TTS, ByteArray(0))
                }
            }

            // Null means nothing is stored. An empty array with useLocalTts false falls through to
            // the online path, while non-empty frames are promoted into the memory cache and
            // returned.
            val directCached = cache.readPcmFrames(key)
            if (directCached != null) {
                if (directCached.isEmpty()) {
                    if (useLocalTts) {
                        return@withContext EngineResult(EngineStatus.USE_LOCAL_TTS, ByteArray(0))
                    }
                } else {
                    pcmMemoryCache.putToCache(key, directCached)
                    return@withContext EngineResult(EngineStatus.SUCCESS, directCached)
                }
            }
            //useLocalTts 为 false 时才会进入
            if (!useLocalTts) {
                val localAudio = if (hasOnlineResource) {
                    cache.readPcmFrames(key)
                } else {
                    null
                }
                if (localAudio == null || localAudio.isEmpty()) {
                    hasOnlineResource = false
                }
            }
            if (hasOnlineResource) {
                val cachedResult = cache.readPcmFrames(key)
                if (cachedResult != null && cachedResult.isNotEmpty()) {
                    pcmMemoryCache.putToCache(key, cachedResult)
                    return@withContext EngineResult(EngineStatus.SUCCESS, cachedResult)
                }
            }

            val requestKey = buildOnlinePairPreferred(key)
            // A completed entry is treated as stale and dropped so that a new job is started.
            pendingRequests[requestKey]?.let { existing ->
                if (!existing.deferred.isCompleted) {
                    return@withContext existing.deferred.await()
                }
                pendingRequests.remove(requestKey)
            }

            val deferred = CompletableDeferred<EngineResult>()

            // Runs outside the caller's coroutine, so it is not cancelled with the caller.
            // Exceptions become the OnlineToLocalTts result rather than propagating to awaiters.
            scope.launch {
                val result = try {
                    decodeOnlineResult(text, speaker, useLocalTts, requestKey)
                } catch (e: Exception) {
                    OnlineToLocalTts(useLocalTts = useLocalTts)
                } finally {
                    pendingRequests.remove(requestKey)
                }
                if (!deferred.isCompleted) {
                    deferred.complete(result)
                }
            }
            pendingRequests[requestKey] = DeferredResult(deferred)
            try {
                deferred.await()
            } catch (e: CancellationException) {
                deferred.cancel(e)
                pendingRequests.remove(requestKey)
                throw e
            }
        }
    }
    private suspend fun decodeOnlineResult(
        text: String,
        speaker: Speaker,
        useLocalTts: Boolean,
        keyPlusTime: String
    ): EngineResult {
        // Frames stored under the request key are tried first, and fetchFromOnline runs only when
        // that returns null.
        return decodeFromOnlineCache(text, keyPlusTime) ?: fetchFromOnline(text, speaker, useLocalTts, keyPlusTime)
    }

    /**
     * The key is always generated with true. The pair's second value is true only when
     * preferOnline and forSure hold and onlineEngine reports the resource available for that key.
     */
    private suspend fun requestTextSource(
        text: String,
        speaker: Speaker,
        preferOnline: Boolean,
        forSure: Boolean
    ): Pair<String,Boolean> {
        // This key is generated with true. fetchFromOnline stores the full audio under a key
        // generated the same way.
        val cacheLookupKey = onlineEngine.generateCacheKey(text, speaker, true)
        if (preferOnline && forSure && onlineEngine.isOnlineResourceAvailable(cacheLookupKey)) {
            return Pair(cacheLookupKey, true)
        }
        return Pair(cacheLookupKey,false)

    }

    /**
     * Short texts return OnlineEngine.onlineToLocalTts. Otherwise a blank head is written under
     * localCacheKey, and any failure there is ignored through runCatching. The parts are then
     * concatenated and stored under the full-text key. A failure storing the full audio returns
     * OnlineToLocalTts, otherwise the result is SUCCESS with the joined PCM, even when that is
     * empty.
     */
    private suspend fun fetchFromOnline(
        text: String,
        speaker: Speaker,
        useLocalTts: Boolean,
        localCacheKey: String
    ): EngineResult {
        if (AudioBlankUtils.isUnderAudioFlowThreshold(text)) {
            return OnlineEngine.onlineToLocalTts(useLocalTts)
        }

            //只管 合成、缓存、存储
        val onlineParts = onlineSynthesizer.getOnlineAudioPartsFlow(text, speaker)

        val blank = cache.readBlankPcmBufferFromAssets()
        // 先写入头部静音
        runCatching {
            cache.putPcmFrames(localCacheKey, blank, pcmPutType = PCMChunkPutType.OnlineBlankHead)
        }
        var fullPcm = ByteArray(0)

        for (part in onlineParts){
            fullPcm += part.pcm
        }


        val fullKey = onlineEngine.generateCacheKey(text, speaker, true)
        try {
            cache.putPcmFrames(cacheKey = fullKey, pcmData = fullPcm, pcmPutType = PCMChunkPutType.OnlineAudio)
        } catch (e: Exception) {
            return OnlineToLocalTts(useLocalTts = useLocalTts)
        }
        return EngineResult(EngineStatus.SUCCESS, fullPcm)
    }

    /**
     * Returns null when the key has no frames or only an empty array, which makes
     * decodeOnlineResult call fetchFromOnline.
     */
    private suspend fun decodeFromOnlineCache(
        text: String,
        cacheKey: String
    ): EngineResult? {
        val cachedFrames = cache.readPcmFrames(cacheKey) ?: return null
        if (cachedFrames.isNotEmpty()) {
            return OnlineToLocalTts(useLocalTts = true)
        } else {
            return null
        }
    }

    /**
     * Wraps the deferred so one pending job can be shared by every caller that finds it in
     * pendingRequests.
     */
    private data class DeferredResult(
        val deferred: CompletableDeferred<EngineResult>
    )
}
