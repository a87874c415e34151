package com.cydetro.bookreader.utils

import android.text.TextUtils
import com.cydetro.bookreader.bean.ChapterListResponse
import com.cydetro.bookreader.bean.ZBook
import com.cydetro.bookreader.widget.page.data.Chapter
import shelf.BookDao

/**
 * Utility for processing chapter lists.
 */
object ChapterListUtils {

    /**
     * Filters chapter list to only include chapters with valid num (non-null and non-empty).
     */
    @JvmStatic
    fun filterValidChapters(list: List<ChapterListResponse.Data.Cp>?): List<ChapterListResponse.Data.Cp> {
        if (list == null) return emptyList()
        return list.filter { !it.num.isNullOrEmpty() }
    }

    /**
     * Updates zBook's current chapter reference against the given chapter list:
     * 1. Find the chapter whose remoteId matches zBook.currentChapterCode
     * 2. If found, update zBook.currChar to its index and reset the page if it is not cached
     * 3. Otherwise clamp zBook.currChar to the list, reset the page and take that chapter's remoteId
     * 4. Persist the chapter index via BookDao
     */
    @JvmStatic
    fun syncCurrentChapter(zBook: ZBook, chapterList: List<Chapter>) {
        val hasChapterCode = !TextUtils.isEmpty(zBook.currentChapterCode)
        val matched = if (hasChapterCode) {
            chapterList.indexOfFirst { it.remoteId == zBook.currentChapterCode }
        } else -1

        if (hasChapterCode && matched != -1) {
            // Update index
            if (zBook.currChar != matched) zBook.currChar = matched
            // Uncached chapters start from the first page
            if (!chapterList[matched].hasCache) {
                zBook.currPage = 0
            }
        } else {
            // Clamp to the last chapter and start from its first page
            zBook.currChar = Math.min(zBook.currChar.toDouble(), (chapterList.size - 1).toDouble()).toInt()
            zBook.currPage = 0
            zBook.currentChapterCode = chapterList[zBook.currChar].remoteId
        }
        BookDao.saveChapterProgress(zBook.currChar, zBook._id)
    }
}
