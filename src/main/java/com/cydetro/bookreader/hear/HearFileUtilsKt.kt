/*
 * File helpers for the hear code: a suspending directory delete that retries with a capped,
 * growing pause and throws if the directory survives; a move that uses java.nio on API 26+ and
 * falls back to renameTo; a streaming content digest returned as lowercase hex; and an empty debug
 * hook. The functions share no state and can be called in any order.
 */
package com.cydetro.bookreader.hear

import android.os.Build
import kotlinx.coroutines.delay
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest

/**
 * 删除目录：先尝试 [File.deleteRecursively]；失败时按递增的短延迟（最多 600ms）重试，
 * 直至删空或超过 [maxRetries]（共 maxRetries+1 轮）；仍存在时抛出 [IOException]。
 */
suspend fun File.deleteDirWithRetries(maxRetries: Int) {
    if (!exists()) return
    var attempt = 0
    while (exists() && attempt <= maxRetries) {
        if (deleteRecursively()) break
        // The pause grows as 120, 240, 360, 480, then stays at 600 ms. With maxRetries = 2 there
        // are three tries and up to 720 ms of sleep, including a sleep after the last failed try.
        delay(minOf(120L * (attempt + 1), 600L))
        attempt++
    }
    if (exists()) throw IOException("Failed to delete dir: $path")
}

/** API26+ 优先 [Files.move]，失败或更低版本时用 [File.renameTo]。 */
fun File.copyFileCompat(target: File): Boolean {
    target.parentFile?.mkdirs()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        return try {
            Files.move(
                toPath(),
                target.toPath(),
                StandardCopyOption.REPLACE_EXISTING,
            )
            true
        } catch (_: Exception) {
            // Any exception from the nio move falls back to renameTo, so false comes back only
            // when that fails too.
            renameTo(target)
        }
    }
    return renameTo(target)
}

/** 对文件内容计算摘要，十六进制小写；文件不存在、为目录或异常时返回 null。 */
fun File.fileDigest(algorithm: String): String? {
    if (!exists() || isDirectory) return null
    return try {
        val digest = MessageDigest.getInstance(algorithm)
        inputStream().use { input ->
            val buf = ByteArray(8192)
            var n: Int
            // Reads 8 KB at a time until read returns -1 at end of file, so large files are never
            // held whole in memory.
            while (input.read(buf).also { n = it } > 0) {
                digest.update(buf, 0, n)
            }
        }
        // Each byte becomes two lowercase hex digits, so a SHA-256 digest gives 64 characters.
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (_: Exception) {
        null
    }
}

/** 空实现。 */
fun String.debugLog() {}
