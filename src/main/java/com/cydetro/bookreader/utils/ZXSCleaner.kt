package com.cydetro.bookreader.utils

import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import storage.StoragePaths

object ZXSCleaner {

    // Deletes small ".nb" files below the book directory in the background
    fun clean(): Job = GlobalScope.launch {
        try {
            File(StoragePaths.bookDir).walkTopDown()
                .filter { it.name.endsWith(".nb") }
                .filter { it.isFile && it.length() < 500 }
                .forEach {
                    try {
                        it.deleteRecursively()
                        it.delete()
                    } catch (t: Throwable) {
                        // a file that cannot be deleted is skipped
                    }
                }
        } catch (t: Throwable) {
            // cleaning is best effort
        }
    }

}
