/*
 * Makes sure the text-to-speech resource files are installed and reports progress through
 * statusFlow. checkOrDownloadResources accepts an existing non-empty resource directory, or else
 * calls prepareResources. prepareResources downloads the archive to the cache, checks its MD5 when
 * a hash is given, unzips it into a staging directory beside the target, and swaps it in with
 * promoteWithBackupSwap. Status moves from Idle to Preparing (download up to 80, unzip at 80) and
 * ends as AvailableResource, ErrorState or Idle. Status writes go through a mutex, so a second
 * call made while Preparing returns without starting again.
 */
package com.cydetro.bookreader.hear

import app.util.AppUtils
import android.content.SharedPreferences
import com.google.gson.Gson
import com.cydetro.bookreader.App
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.network.NetworkHub
import storage.TtsStorage
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * Manages the download and preparation of text-to-speech native models and resources.
 * Supports reporting of download statuses to observers.
 *
 * @param app Application instance.
 */
class HearResourceManager(app: App) {
    /**
     * Overwritten by every checkOrDownloadResources call and read only when preparation fails, to
     * choose Idle over ErrorState.
     */
    private var forceRefresh = false
    private var isPrepared = false
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val gson = Gson()
    private val mutex = Mutex()
    private val resourceUrl: String by lazy { TtsStorage.resourceUrl(App.instance) }
    private val status = MutableStateFlow<HearState>(IdleState.INSTANCE)
    val statusFlow: StateFlow<HearState> = status.asStateFlow()

    /**
     * The parent is created up front, so the staging sibling and the later renames have a
     * directory to work in.
     */
    private val resourceDir = File(TtsStorage.resourceDirPath(app)).also {
        it.parentFile?.mkdirs()
    }
    /**
     * Staging sits in the same parent as the resource directory, so promotion is a rename there.
     * Example: a directory tts gets tts.staging.
     */
    private val stagingDir = File(
        resourceDir.parentFile ?: app.filesDir,
        resourceDir.name + ".staging"
    )
    private val resourceZip = File(app.cacheDir, "resources.zip")

    /**
     * Downloads and verifies resources if not already prepared.
     *
     * @param expectResourceHash Optional MD5 hash for verification.
     * @param force If true, a failed preparation falls back to idle instead of an error state.
     * @param verifyExisting If true, already installed resources that pass verification are used as they are.
     */
    @JvmOverloads
    fun checkOrDownloadResources(
        expectResourceHash: String? =
            (NetworkHub.getInstance(App.instance).delegate as SharedPreferences).getString("tts_md5", ""),
        force: Boolean = false,
        verifyExisting: Boolean = true
    ) {
        forceRefresh = force
        scope.launch {
            // When verifyExisting is false, installed files are ignored and a fresh download
            // always runs.
            if (verifyExisting && verifyDir(resourceDir)) {
                mutex.withLock {
                    status.value = AvailableResource(resourceDir)
                }
                return@launch
            }
            prepareResources(resourceUrl, expectResourceHash)
        }
    }

    private suspend fun prepareResources(resourceUrl: String, expectResourceHash: String?) {
        mutex.withLock {
            // The check and the set happen under one lock, so a concurrent call returns while a
            // preparation is already running.
            if (status.value is PreparingState) {
                return
            }
            status.value = PreparingState(0, "Starting...")
        }

        // Leftovers from an earlier attempt are cleared, so the new archive and extraction start
        // from nothing.
        stagingDir.deleteRecursively()
        resourceZip.delete()
        try {
            AppUtils.trackEvent("du_listen_down_start")
            AppLogger.d("开始下载资源包：$resourceUrl")

            download(resourceUrl)
            // A null or blank hash skips the check. A null digest counts as a mismatch, and the
            // comparison ignores case.
            if (!expectResourceHash.isNullOrBlank()) {
                val actualHash = resourceZip.fileDigest("MD5")
                if (actualHash == null || !actualHash.equals(expectResourceHash, ignoreCase = true)) {
                    AppUtils.trackEventWithOneParam("du_listen_down_fail", "error", "zip_err")
                    throw IOException("ZIP hash mismatch: expected=$expectResourceHash actual=$actualHash")
                }
            }

            unzipToTemp()

            val isVerified = verifyDir(stagingDir)
            AppLogger.d("验证完成，结果：$isVerified")
            if (isVerified) {
                AppLogger.d("将新资源提升为正式资源。${resourceDir.absolutePath}")
                promoteWithBackupSwap(
                    stagingDir,
                    resourceDir
                )
                mutex.withLock {
                    AppUtils.trackEvent("du_listen_down_suc")
                    status.value = AvailableResource(resourceDir)
                }
            } else {
                AppUtils.trackEventWithOneParam("du_listen_down_fail", "error", "zip_err")
                throw VerificationException("Verification failed.")
            }
        } catch (e: CancellationException) {
            // Cancellation is not rethrown. Status goes back to Idle unless resources were already
            // marked available.
            stagingDir.deleteRecursively()
            resourceZip.delete()
            mutex.withLock {
                if (status.value !is AvailableResource) {
                    status.value = IdleState.INSTANCE
                }
            }
        } catch (e: Exception) {
            stagingDir.deleteRecursively()
            resourceZip.delete()

            AppLogger.d("资源准备失败：${e.message}")
            mutex.withLock {
                status.value = if (forceRefresh) {
                    IdleState.INSTANCE
                } else {
                    ErrorState(e.message ?: "Unknown error")
                }
            }
            // A VerificationException already sent its failure event before it was thrown, so it
            // is not tracked again here.
            if (e !is VerificationException) {
                AppUtils.trackEventWithOneParam(
                    "du_listen_down_fail",
                    "error",
                    e.message ?: "unknown"
                )
            }
        }
    }

    /** Downloads the resource archive into [resourceZip]. */
    private suspend fun download(url: String): Unit = withContext(Dispatchers.IO) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            val code = connection.responseCode
            // A status outside 2xx throws, and prepareResources turns that into its failure path.
            if (code !in 200..299) {
                throw IOException("HTTP $code")
            }
            // The value is -1 when the length is unknown, and then no progress updates are
            // published.
            val totalBytes = connection.contentLengthLong
            connection.inputStream.use { input ->
                resourceZip.outputStream().use { output ->
                    val buf = ByteArray(1024 * 16)
                    var readTotal = 0L
                    var read = input.read(buf)
                    var lastUpdate = 0L
                    while (read >= 0) {
                        output.write(buf, 0, read)
                        readTotal += read
                        // Download takes the first 80% of the progress the dialog shows.
                        if (totalBytes > 0) {
                            // The percent is scaled into the 0–80 range. Example: 5 MB of 10 MB
                            // gives 50 and a shown 40. Updates are limited to one per 120 ms, but
                            // 100 always goes through.
                            val percent = (100 * readTotal / totalBytes).toInt().coerceIn(0, 100)
                            val now = System.currentTimeMillis()
                            if (now - lastUpdate > 120 || percent == 100) {
                                mutex.withLock { status.value = PreparingState(percent * 80 / 100, "Downloading... $percent%") }
                                lastUpdate = now
                            }
                        }
                        read = input.read(buf)
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    /** Extracts [resourceZip] into [stagingDir]. */
    private suspend fun unzipToTemp(): Unit = withContext(Dispatchers.IO) {
        mutex.withLock { status.value = PreparingState(80, "Unzipping...") }
        stagingDir.mkdirs()
        // The trailing separator keeps a sibling with the same prefix, such as tts.staging2, from
        // passing the containment check.
        val rootPath = stagingDir.canonicalPath + File.separator
        ZipInputStream(resourceZip.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val outFile = File(stagingDir, entry.name)
                // Entries must stay inside the staging directory
                if (!outFile.canonicalPath.startsWith(rootPath)) {
                    throw IOException("Invalid zip entry: ${entry.name}")
                }
                if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    outFile.parentFile?.mkdirs()
                    outFile.outputStream().use { output -> zip.copyTo(output) }
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
    }

    /** Returns whether [dir] holds extracted resources. */
    private suspend fun verifyDir(dir: File): Boolean = withContext(Dispatchers.IO) {
        // Verification passes for any directory that has at least one entry, whatever its
        // contents.
        dir.isDirectory && !dir.listFiles().isNullOrEmpty()
    }
}

/**
 * Replaces [target] with [staging], keeping a backup of the old directory
 * until the swap has succeeded.
 */
internal suspend fun promoteWithBackupSwap(
    staging: File,
    target: File,
    maxAttempts: Int = 3
): Unit = withContext(Dispatchers.IO) {
    val backup = File(target.path + ".bak")
    backup.deleteRecursively()
    // A target that does not exist needs no backup, and a failed rename stops the swap before
    // staging is touched.
    if (target.exists() && !target.renameTo(backup)) {
        throw IOException("Backup failed: ${target.absolutePath}")
    }
    var promoted = false
    // The rename is retried up to maxAttempts times in a row with no delay.
    for (attempt in 0 until maxAttempts) {
        if (staging.renameTo(target)) {
            promoted = true
            break
        }
    }
    if (!promoted) {
        // The backup is put back before the exception, so the old resources return to the target
        // path.
        backup.renameTo(target)
        throw IOException("Promotion failed: ${target.absolutePath}")
    }
    // The backup is deleted only after staging has taken the target path.
    backup.deleteRecursively()
}
