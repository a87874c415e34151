/*
 * Refreshes a reading session's chapter list in two steps. Kind 0 deletes the stored chapters of
 * the loader's book on the calling thread, then posts a kind 1 copy with the same arguments to the
 * UI handler. Any other kind applies the list to the activity, the presenter and the chapter
 * adapter. It stores the chapters and saves the book in the background, and may show a toast.
 * Last, it moves the loader to the book's current chapter and page.
 */
package app.dispatch

import android.os.AsyncTask
import com.cydetro.bookreader.R
import com.cydetro.bookreader.utils.UiThreadUtils
import com.cydetro.bookreader.utils.CommonUtils
import com.cydetro.bookreader.widget.page.data.Chapter
import app.presenter.ReadChapterPresenter
import shelf.BookShelfManager
import java.util.ArrayList

class ChapterUpdateTask(val session: ReadSession, val chapters: ArrayList<Chapter>, val showToast: Boolean, val kind: Int)
    : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val c = session
                BookShelfManager.deleteChapters(c.loader.book._id)
                // A zero delay still queues the task behind the handler's pending messages. It
                // then runs on the handler's thread, where the kind 1 view updates belong.
                UiThreadUtils.handler.postDelayed(ChapterUpdateTask(c, chapters, showToast, 1), 0L)
            }
            else -> {
                val loader = session.loader
                val activity = loader.activity
                val chapters = chapters
                // Kotlin's != compares with equals, so a list with the same contents skips all
                // updates. The toast and the jump below still happen.
                if (activity.chapterList != chapters) {
                    activity.chapterList = chapters

                    val presenter = activity.presenter as ReadChapterPresenter
                    presenter.chapters = chapters
                    // Kind 20 of TaskRunnable deletes the book's stored chapters and inserts this
                    // list off the UI thread.
                    AsyncTask.execute(TaskRunnable(20, presenter, chapters))

                    (activity.presenter as ReadChapterPresenter).book.correctTotalCount = chapters.size
                    (activity.presenter as ReadChapterPresenter).book.currChaName =
                            chapters.getOrNull((activity.presenter as ReadChapterPresenter).book.currChar)?.durChapterName
                                    ?: (activity.presenter as ReadChapterPresenter).book.currChaName
                    val book = (activity.presenter as ReadChapterPresenter).book
                    if (book != null) {
                        // The book is recorded in the reading history, as when it opened.
                        AsyncTask.execute { BookShelfManager.saveBook(book) }
                    }
                    val adapter = activity.chapterAdapter!!
                    adapter.book = (activity.presenter as ReadChapterPresenter).book
                    adapter.chapters = chapters
                    adapter.notifyDataSetChanged()
                }
                if (showToast) {
                    CommonUtils.showToast(R.string.bookList_updateChapterme)
                }
                val book = loader.book
                // Runs whether or not the list changed, so the reader always lands on the book's
                // saved chapter and page.
                loader.skipToChapter(book.currChar, book.currPage)
            }
        }
    }
}
