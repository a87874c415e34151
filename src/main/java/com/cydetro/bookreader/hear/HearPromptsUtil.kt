/*
 * Waits half a second, then logs a tracking event for a failed local chapter load, tagged with the
 * book and chapter ids.
 */
package com.cydetro.bookreader.hear

import app.util.AppUtils
import com.cydetro.bookreader.bean.ZBook
import kotlinx.coroutines.delay

internal suspend fun playContentError(book: ZBook?) {
    delay(500L)
    val bookId = book?._id ?: ""
    // With a null book this gives the string "null"; otherwise it is currChar plus one, so 4
    // becomes "5".
    val chapterId = book?.let { item -> item.currChar + 1 }.toString()
    AppUtils.trackEventWithFourParams(
        "du_listen_fail_local",
        "error",
        "load_chapter_fail",
        "bid",
        bookId,
        "cid",
        chapterId,
        "error_cont",
        ""
    )
}
