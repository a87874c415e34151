package com.cydetro.bookreader.hear

/** Debug log of the listening code; goes through [debugLog]. */
object AppLogger {
    fun d(message: String) = message.debugLog()
}
