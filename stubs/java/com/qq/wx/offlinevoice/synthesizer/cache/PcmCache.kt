// Stand-in for the voice engine's PCM disk cache (outside code that can't be had); TtsRepository and
// TtsCache use it. Files live in the folder CacheSupplier gives, trimmed to its size limit.
package com.qq.wx.offlinevoice.synthesizer.cache

import android.content.Context
import com.qq.wx.offlinevoice.synthesizer.PCMChunkPutType
import java.io.File

interface PcmCache {
    fun readPcmFrames(key: String): ByteArray?
    fun putPcmFrames(cacheKey: String, pcmData: ByteArray, pcmPutType: PCMChunkPutType)
    fun readBlankPcmBufferFromAssets(): ByteArray
}

class ApplicationTtsCache(@JvmField val context: Context) : PcmCache {
    private val dir by lazy { CacheSupplier(this, 1).invoke() as File }
    private val maxBytes by lazy { CacheSupplier(this, 0).invoke() as Long }

    override fun readPcmFrames(key: String): ByteArray? = File(dir, key).takeIf { it.isFile }?.readBytes()

    @Synchronized
    override fun putPcmFrames(cacheKey: String, pcmData: ByteArray, pcmPutType: PCMChunkPutType) {
        File(dir, cacheKey).writeBytes(pcmData)
        val files = dir.listFiles()?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (f in files) {
            if (total <= maxBytes) break
            total -= f.length()
            f.delete()
        }
    }

    /** 200 ms of 16 kHz 16-bit mono silence. */
    override fun readBlankPcmBufferFromAssets(): ByteArray = ByteArray(6400)
}
