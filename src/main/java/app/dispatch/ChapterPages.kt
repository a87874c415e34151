package app.dispatch

import com.cydetro.bookreader.widget.page.`TxtChapter$Status` as Status

class ChapterPages(val index: Int) {

    var title: String? = null
    val pages: MutableList<PageText> = ArrayList()
    val pageOffsets: MutableList<Int> = ArrayList()
    val pageEnds: MutableList<Int> = ArrayList()
    var status = Status.LOADING

    //получить страницу
    fun getPage(index: Int): PageText? {
        if (pages.isNotEmpty()) {
            // The index is clamped to the valid range. For example, with 3 pages, index 7 gives
            // page 2 and -1 gives page 0.
            return pages[0.coerceAtLeast(index.coerceAtMost(pages.size - 1))]
        }
        return null
    }

    fun getPageOffset(index: Int): Int {
        if (index >= 0 && index < pageOffsets.size) {
            return pageOffsets[index]
        }
        // Out of range returns -1.
        return (-1)
    }

    fun findPageIndex(offset: Int): Int {
        for (i in pageEnds.indices) {
            // pageEnds must be ascending and holds inclusive end offsets. For example, ends [99,
            // 199] map offset 150 to 1 and offset 250 to -1.
            if ((i == 0 || pageEnds[i - 1] < offset) && offset <= pageEnds[i]) {
                return i
            }
        }
        return (-1)
    }
}
