/*
 * Holds one chapter's text split into pages, along with a title and a load status, and maps page
 * numbers and text offsets onto those pages. pageOffsets and pageEnds run in parallel with pages.
 * findPageIndex scans pageEnds in order, so it gives correct answers only when the ends ascend.
 * highlightIndexOf is the same lookup under another name.
 */
package app.dispatch

import com.cydetro.bookreader.widget.page.TxtChapter.Status

class ChapterPages(@JvmField val index: Int) {

    @JvmField var title: String? = null
    @JvmField val pages: MutableList<PageText> = ArrayList()
    @JvmField val pageOffsets: MutableList<Int> = ArrayList()
    @JvmField val pageEnds: MutableList<Int> = ArrayList()
    @JvmField var status = Status.LOADING

    //получить страницу
    fun getPage(index: Int): PageText? {
        if (pages.isNotEmpty()) {
            // The index is clamped rather than checked. With 3 pages, -2 gives page 0 and 7 gives
            // page 2, so a non-empty chapter never throws here.
            return pages[0.coerceAtLeast(index.coerceAtMost(pages.size - 1))]
        }
        return null
    }

    /**
     * Unlike getPage, an index out of range is not clamped: any such index returns -1.
     */
    fun getPageOffset(index: Int): Int {
        if (index >= 0 && index < pageOffsets.size) {
            return pageOffsets[index]
        }
        return (-1)
    }

    fun findPageIndex(offset: Int): Int {
        for (i in pageEnds.indices) {
            // Page i covers the offsets after the previous page's end up to its own end,
            // inclusive. With ends [99, 199], offset 100 gives 1 and 250 gives -1. Page 0 has no
            // lower bound, so 0 and negative offsets give 0.
            if ((i == 0 || pageEnds[i - 1] < offset) && offset <= pageEnds[i]) {
                return i
            }
        }
        return (-1)
    }

    /**
     * The page that holds the text offset, for the read-aloud highlight.
     */
    fun highlightIndexOf(offset: Int): Int = findPageIndex(offset)
}
