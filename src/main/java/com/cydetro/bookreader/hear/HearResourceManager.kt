/*
 * Keeps a local TTS resource directory under the app's files directory. It checks the unpacked
 * directory against SHA-256 values listed in its sha256.json and, if that fails, downloads a zip,
 * compares its MD5 with an expected value, extracts it into a staging directory, verifies that and
 * renames it into place. checkOrDownloadResources is the entry point, and prepareResources then
 * calls download, unzipToTemp and verifyDir in that order. Progress and results go out through a
 * MutableStateFlow of HearState values, and every write to it is made under one Mutex.
 */
package com.cydetro.bookreader.hear

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.nonagon.signalgeneration.a_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cydetro.bookreader.App
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Request
import app.network.NetworkHub
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.io.deleteRecursively
import kotlin.io.readText
import kotlin.time.TimeSource

/**
 * 获取 TTS 资源根目录路径（以 "/" 结尾），目录不存在时返回空字符串
 */
fun getResourceDir(): String {
    // 检查资源目录在文件系统中是否存在
    val rootDir = File(App.instance.filesDir, "tts")
    // Returns an empty string rather than null when the directory is missing, so callers must
    // check for that before appending file names.
    if (!rootDir.exists()) return ""

    // The trailing "/" lets callers append a relative name directly, e.g. ".../files/tts/" +
    // "a.bin".
    return rootDir.absolutePath.plus("/")
}

class HearResourceManager(private val context: Context) {

    private val TAG = "TtsResourceManager"
    private val RESOURCE_DIR_NAME = "".plus("tts")
    private val RESOURCE_ZIP_NAME = "".plus("res.zip")

    private var resourceDir = File(context.filesDir, RESOURCE_DIR_NAME)
    /**
     * stagingDir is a sibling named "tts.tmp", so extracted files are verified before the live
     * directory is touched.
     */
    private var stagingDir = File(context.filesDir, "$RESOURCE_DIR_NAME.tmp")
    /**
     * The zip is kept after extraction, and on a later run a matching MD5 lets the download be
     * skipped.
     */
    private var resourceZip = File(context.filesDir, RESOURCE_ZIP_NAME)

    /**
     * Starts as IdleState, and every write below happens inside mutex.withLock.
     */
    private val status = MutableStateFlow<HearState>(IdleState)
    private val mutex = Mutex()

    // 按需创建的组件
    private val gson = Gson()
    /**
     * lazyOf wraps a value that is already computed, so HttpCallFactory.getInstance runs when the
     * manager is built, not at the first download.
     */
    private val lazyValue = lazyOf(HttpCallFactory.getInstance(context))

    /**
     * Set to true after a success or a failure, but not after cancellation, so it marks a finished
     * attempt rather than usable resources.
     */
    @Volatile
    private var isPrepared: Boolean = false
    /**
     * When true, prepareResources deletes an existing resourceDir instead of reusing it. It is
     * cleared only after a successful install.
     */
    private var forceRefresh: Boolean = false

    suspend fun checkOrDownloadResources(
        expectedZipMd5: String,
        autoDownload: Boolean,
    ): Unit = withContext(Dispatchers.IO) {
        // The lock makes the test and the switch to PreparingState a single step, so a second
        // concurrent call returns at once instead of starting a parallel download.
        if (mutex.withLock {
                if (status.value is PreparingState) true
                else { status.value = PreparingState(0, "Verifying..."); false }
            }) return@withContext

        // verifyDir itself moves the status to PreparingState(95) while hashing, so a valid
        // directory briefly reports progress before Available.
        if (verifyDir(resourceDir)) {
            checkReceiver("资源已存在且验证通过：${resourceDir.absolutePath}")
            mutex.withLock { status.value = AvailableResource(resourceDir) }
            return@withContext
        }

        // 尝试从用户配置获取下载地址，未配置时使用默认地址
        val url = NetworkHub.getInstance(App.Companion.instance).delegate.getString(
            "tts_resource_url",
            ""
        )
            .let { if (it.isNullOrBlank()) "https://downloads.example/tts/all.zip" else it }

        if (url.isBlank()) {
            mutex.withLock {
                // 在静默模式下，资源缺失是预期行为，回到 Idle 即可
                if (forceRefresh) status.value = IdleState
                else status.value = ErrorState("No download URL configured.")
            }
            if (!isPrepared) isPrepared = true
            return@withContext
        }

        // 提示并等待用户开始（或外层直接回调 prepareResources）
        if (autoDownload)
            // prepareResources catches its own failures into ErrorState and rethrows only
            // cancellation, so this call returns normally after an error.
            prepareResources(url, expectedZipMd5)
        else mutex.withLock { status.value = IdleState }
    }

    /**
     * 准备 TTS 资源
     */
    private suspend fun prepareResources(
        downloadUrl: String,
        expectedZipMd5: String,
    ) {
        try {
            if (resourceDir.exists()) {
                if (forceRefresh) {
                    Log.i(TAG, "forceRefresh 请求：删除现有资源目录以重新准备。")
                    resourceDir.deleteRecursively()
                } else if (verifyDir(resourceDir)) {
                    Log.i(TAG, "资源目录已存在并通过验证，保持可用。")
                    mutex.withLock {
                        status.value = AvailableResource(resourceDir)
                        if (!isPrepared) isPrepared = true
                    }
                    return
                }
            }

            // 如果存在 zip，先校验；若不匹配，删除并重新下载
            val zipOk = resourceZip.exists() && runCatching {
                // A read failure or a different digest both count as no match and lead to a fresh
                // download.
                fileDigest(resourceZip, "MD5").equals(expectedZipMd5, ignoreCase = true)
            }.getOrDefault(false)

            if (!zipOk) {
                download(downloadUrl)
                // With no expected MD5, a freshly downloaded zip is accepted here, and only the
                // per-file SHA-256 check later guards it.
                if (expectedZipMd5.isNotBlank()) {
                    val downloadedOk = runCatching {
                        fileDigest(resourceZip, "MD5").equals(expectedZipMd5, ignoreCase = true)
                    }.getOrDefault(false)
                    if (!downloadedOk) {
                        // Deleting the zip first means the next attempt downloads again instead of
                        // rechecking the same file.
                        resourceZip.delete()
                        throw SecurityException("Downloaded package checksum mismatch")
                    }
                }
            }

            unzipToTemp()
            // check throws IllegalStateException, which falls into the generic "Preparation
            // failed" branch below.
            check(verifyDir(stagingDir)) { "Unzipped files failed verification" }

            // 原子性替换目录
            if (resourceDir.exists()) resourceDir.deleteRecursively()
            // The old directory is already gone at this point, so a failed rename leaves no live
            // directory and is reported as an error.
            if (!stagingDir.renameTo(resourceDir)) error("Failed to rename staging dir to resource dir")

            mutex.withLock {
                status.value = AvailableResource(resourceDir)
                isPrepared = true
                forceRefresh = false
            }
        } catch (ce: CancellationException) {
            // 正常取消，不应视为错误
            withContext(NonCancellable) { mutex.withLock { status.value = IdleState } }
            // All three locations are removed, so the next attempt starts from a download.
            resourceDir.deleteRecursively()
            resourceZip.delete()
            stagingDir.deleteRecursively()
            throw ce
        } catch (throwable: Throwable) {
            Log.e("TtsResourceManager", "Preparation failed: ${throwable.message}", throwable)
            mutex.withLock {
                // For example, an HTTP 404 from download becomes "Network issue: Download failed:
                // HTTP 404".
                val msg = when (throwable) {
                    is IOException -> "Network issue: ${throwable.message}"
                    is SecurityException -> "Security problem: ${throwable.message}"
                    else -> "Preparation failed: ${throwable.message ?: "unknown"}"
                }
                status.value = ErrorState(msg, throwable)
                if (!isPrepared) isPrepared = true
            }
        }
    }

    /**
     * 校验目录：按 sha256.json 中列出的 SHA-256 逐个核对文件，遇到第一个不匹配即停止
     */
    private suspend fun verifyDir(dir: File): Boolean = withContext(Dispatchers.IO) {
        val shaJsonFile = File(dir, "sha256.json")
        // A missing, unreadable, unparsable or empty manifest makes the check fail, so an empty
        // sha256.json never counts as verified.
        if (!shaJsonFile.exists()) return@withContext false

        // 读取并解析 sha256.json 文件
        val jsonText = try {
            shaJsonFile.readText()
        } catch (e: Exception) {
            return@withContext false
        }

        val hashMap: Map<String, String> = try {
            gson.fromJson(jsonText, object : TypeToken<Map<String, String>>() {}.type)
        } catch (e: Exception) {
            return@withContext false
        }

        if (hashMap.isEmpty()) return@withContext false

        // 发送“校验中”状态
        mutex.withLock { status.value = PreparingState(95, "Verifying...") }

        val total = hashMap.size
        var done = 0
        var lastUpdate = System.currentTimeMillis()
        var allOk = true

        val start = TimeSource.Monotonic.markNow()
        for ((fileName, expectedHash) in hashMap) {
            // Checking once per file lets cancellation stop a long hashing loop, and the exception
            // reaches the cancellation branch of prepareResources.
            if (!isActive) throw CancellationException()

            val targetFile = File(dir, fileName)
            val actual = targetFile.let { fileDigest(it, "SHA-256") }
            // A null digest counts as a mismatch.
            if (actual != null && actual.equals(expectedHash, ignoreCase = true)) {
                done++
                val fraction = done * 100 / total
                val progress = a_2.e(fraction, 5, 100, 95)
                val now = System.currentTimeMillis()
                // Updates are limited to one every 150 ms, but the last file is always reported.
                if (now - lastUpdate > 150 || done == total) {
                    mutex.withLock { status.value = PreparingState(progress, "Verifying... ($done/$total)") }
                    lastUpdate = now
                }
            } else {
                allOk = false
                Log.w(TAG, "Hash mismatch: file=$fileName expected=$expectedHash actual=$actual")
                // The loop stops at the first mismatch, so the remaining files are not hashed.
                break
            }
        }
        val elapsedMs = start.elapsedNow().inWholeMilliseconds
        Log.d(TAG, "Verification finished (ok=$allOk) in $elapsedMs ms")
        allOk
    }

    /**
     * 下载资源包
     *
     * @param url 资源包下载地址
     */
    private suspend fun download(url: String) = withContext(Dispatchers.IO) {
        mutex.withLock { status.value = PreparingState(0, "Connecting...") }
        val downloadRequest = Request.Builder().url(url).build()
        // execute blocks, which is why this runs on Dispatchers.IO, and use closes the response on
        // every path.
        lazyValue.value.newCall(downloadRequest).execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("Download failed: HTTP ${resp.code}")
            val body = resp.body ?: throw IOException("Empty response body")
            // contentLength is -1 when the server sends no length, which selects the else branch
            // below.
            val totalBytes = body.contentLength()

            FileOutputStream(resourceZip).use { out ->
                body.byteStream().use { input ->
                    val buf = ByteArray(1024 * 16)
                    var readTotal = 0L
                    var read = input.read(buf)
                    var lastUpdate = System.currentTimeMillis()
                    while (read >= 0) {
                        if (!isActive) throw CancellationException()
                        out.write(buf, 0, read)
                        readTotal += read
                        if (totalBytes > 0) {
                            // The percent is computed in Long before toInt. For example, 3 MB of
                            // 12 MB gives 25, shown as 25 * 80 / 100 = 20, so the download fills
                            // 0–80 of the bar.
                            val percent = (100 * readTotal / totalBytes).toInt().coerceIn(0, 100)
                            val now = System.currentTimeMillis()
                            if (now - lastUpdate > 120 || percent == 100) {
                                mutex.withLock { status.value = PreparingState(percent * 80 / 100, "Downloading... $percent%") }
                                lastUpdate = now
                            }
                        } else {
                            //（服务器未提供 Content-Length），展示“已下载 ~xx KB”用于让用户感受到进展
                            val approxKb = readTotal / 1024L
                            // With an unknown length, every 16 KB chunk updates the status without
                            // throttling, and progress stays fixed at 40.
                            mutex.withLock { status.value = PreparingState(40, "Downloading (size unknown) ~${approxKb}KB") }
                        }
                        read = input.read(buf)
                    }
                }
            }
        }
        mutex.withLock { status.value = PreparingState(80, "Download complete") }
    }

    /**
     * 解压资源包（解压到暂存目录）
     */
    private suspend fun unzipToTemp() = withContext(Dispatchers.IO) {
        mutex.withLock { status.value = PreparingState(80, "Unzipping...") }
        // 清空暂存
        stagingDir.deleteRecursively()
        // mkdirs returns false when the directory already exists, and the second test accepts that
        // case.
        if (!stagingDir.mkdirs() && !stagingDir.exists()) throw IOException("Failed to create temp dir: ${stagingDir.path}")

        ZipInputStream(FileInputStream(resourceZip)).use { zin ->
            var entry = zin.nextEntry
            var countFiles = 0
            while (entry != null) {
                if (!isActive) throw CancellationException()

                // 防止路径穿越
                val outFile = File(stagingDir, entry.name)
                val canonicalBase = stagingDir.canonicalPath
                val canonicalTarget = outFile.canonicalPath
                // An entry "../x" resolves outside the base and is rejected. The separator suffix
                // keeps a sibling such as "tts.tmpX" from passing the prefix test.
                if (canonicalTarget != canonicalBase && !canonicalTarget.startsWith(canonicalBase + File.separator)) {
                    zin.closeEntry()
                    throw SecurityException("Suspicious zip entry: ${entry.name}")
                }

                if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    // Parents are created here because a zip may list files without separate
                    // directory entries.
                    outFile.parentFile?.mkdirs()
                    FileOutputStream(outFile).use { out ->
                        zin.copyTo(out)
                    }
                }
                zin.closeEntry()
                countFiles++

                // 条目总数未知，每 25 个条目粗略更新一次进度
                if (countFiles % 25 == 0) {
                    // For example, 100 entries give 80 + 4 = 84. The value is capped at 94 from
                    // 350 entries on, staying below the 95 set when extraction ends.
                    val est = (80 + ((countFiles / 25).coerceAtMost(14)))
                    mutex.withLock { status.value = PreparingState(est, "Unzipping... ($countFiles files)") }
                }
                entry = zin.nextEntry
            }
        }
        mutex.withLock { status.value = PreparingState(95, "Unzip complete") }
    }
}
