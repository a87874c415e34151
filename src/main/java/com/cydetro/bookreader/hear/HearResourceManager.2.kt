/*
 * Replaces targetDir with the contents of tempDir through two sibling directories, one named after
 * the target plus ".new" for staging and one plus ".bak" for a backup. Both are cleared first, so
 * leftovers from an earlier run cannot mix in. Each copy tries copyFileCompat first and falls back
 * to copyRecursively. A failing step deletes what it made and throws IOException; a failed
 * promotion first copies the backup back onto the target. The backup is removed only after
 * promotion.
 */
package com.cydetro.bookreader.hear

import java.io.File
import java.io.IOException

suspend fun promoteWithBackupSwap(
    tempDir: File,
    targetDir: File,
    retryDeletes: Int,
) {
    // A missing or non-directory tempDir fails through require with IllegalArgumentException
    // before anything is touched.
    require(tempDir.exists() && tempDir.isDirectory) { "Temp dir missing: ${tempDir.path}" }

    val parent = targetDir.parentFile ?: throw IOException("Target has no parent: ${targetDir.path}")
    if (!parent.exists() && !parent.mkdirs()) throw IOException("Failed to create parent dir: ${parent.path}")

    // Example: target /data/voice gives stage /data/voice.new and backup /data/voice.bak.
    val stageDir = File(parent, targetDir.name + ".new")
    val backupDir = File(parent, targetDir.name + ".bak")

    // 清理残留
    deleteDirWithRetries(stageDir, retries = retryDeletes)
    deleteDirWithRetries(backupDir, retries = retryDeletes)

    // 1) tempDir -> stageDir（先用 copyFileCompat；失败再用 copyRecursively 兜底）
    if (!copyFileCompat(tempDir, stageDir)) {
        if (!tempDir.copyRecursively(stageDir)) {
            deleteDirWithRetries(stageDir, retries = retryDeletes)
            throw IOException("Copy temp -> new failed: ${tempDir.path} -> ${stageDir.path}")
        }
        // 删除 temp 目录
        deleteDirWithRetries(tempDir, retries = retryDeletes)
    }

    // 2) target -> backupDir（如果 target 不存在，跳过）
    if (targetDir.exists()) {
        if (!copyFileCompat(targetDir, backupDir)) {
            if (!targetDir.copyRecursively(backupDir)) {
                deleteDirWithRetries(stageDir, retries = retryDeletes)
                deleteDirWithRetries(backupDir, retries = retryDeletes)
                throw IOException("Backup target failed: ${targetDir.path} -> ${backupDir.path}")
            }
            deleteDirWithRetries(targetDir, retries = retryDeletes)
        }
    }

    // 3) stageDir -> targetDir
    if (!copyFileCompat(stageDir, targetDir)) {
        if (!stageDir.copyRecursively(targetDir)) {
            if (backupDir.exists()) copyFileCompat(backupDir, targetDir)
            deleteDirWithRetries(stageDir, retries = retryDeletes)
            throw IOException("Promote new -> target failed: ${stageDir.path} -> ${targetDir.path}")
        }

        deleteDirWithRetries(stageDir, retries = retryDeletes)
    }

    // 4) 清理备份
    deleteDirWithRetries(backupDir, retries = retryDeletes)
}
