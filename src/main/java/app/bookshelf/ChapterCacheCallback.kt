/*
 * Carries one object through six unrelated callbacks: a tag tap in a book list, a future that
 * mirrors a coroutine Deferred, a model file arriving, an Rx source that counts chapters still to
 * cache, a "cache the book" confirmation, and an app-link trigger start. Each override casts the
 * two constructor values, target and payload, to the types it needs and works only on them. No
 * state is kept between calls beyond those two values. Whoever builds the object decides which
 * callback it serves.
 */
package app.bookshelf

import android.content.Intent
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.presenter.ReadChapterPresenter
import app.ui.dialog.ActionCallback
import com.cydetro.bookreader.service.DownService
import com.cydetro.bookreader.ui.activity.ReadActivity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.concurrent.CancellationException
import purchase.FileCallback
import cache.ChapterStore
import com.facebook.B_2
import com.facebook.internal.u
import com.facebook.o_2
import com.cydetro.bookreader.adapter.SortBooksAdapter
import com.cydetro.bookreader.bean.TagBook
import com.cydetro.bookreader.widget.page.data.CacheChapter
import com.cydetro.bookreader.widget.page.data.Chapter
import com.cydetro.bookreader.widget.page.data.ChapterDown
import ml.Model
import core.ModelTask
import app.crash2.CrashShield
import download.ChapterDownloader
import java.io.File
import kotlinx.coroutines.Deferred
import tagflow.TagClickListener
import trigger.TriggerListener
import trigger.TriggerManager
import trigger.TriggerTask

/**
 * Both constructor values are untyped, and each override casts them its own way, so an instance
 * works only for the callback whose casts fit; calling any other override on it throws
 * ClassCastException.
 */
class ChapterCacheCallback(val target: Any?, val payload: Any?) :
        TagClickListener, TriggerListener, CallbackToFutureAdapter.Resolver<Any?>, FileCallback, ObservableOnSubscribe<ChapterDown>,
        ActionCallback {

    override fun onTagClick(position: Int) {
        val adapter = target as SortBooksAdapter
        val tag = (payload as TagBook).allTags[position]
        // Tag 0 sends an empty string instead of its label, so with allTags ["All", "Fantasy"]
        // position 0 selects "" and position 1 selects "Fantasy"; allTags[position] is still read
        // first, so position must be in range even for 0.
        adapter.fragment.selectSub(position, if (position == 0) "" else tag)
        adapter.selectedTagIndex = position
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val source = target as Deferred<Any?>
        // The future follows the deferred: its value, its cancellation or its failure.
        source.invokeOnCompletion { t ->
            if (t == null) completer.set(source.getCompleted())
            else if (t is CancellationException) completer.setCancelled()
            else completer.setException(t)
        }
        // The Resolver contract uses this return value only as a label when the future is printed,
        // so the payload here is just a description.
        return payload
    }

    override fun accept(file: File) {
        val slave = target as ModelTask
        // The model and file are both stored before onComplete runs, so the completion callback
        // can read both; a null payload leaves the model null.
        slave.model = payload as Model?
        slave.file = file
        val onComplete = slave.onComplete
        onComplete?.run()
    }

    override fun subscribe(emitter: ObservableEmitter<ChapterDown>) {
        val downloader = target as ChapterDownloader
        val chapterDown = payload as ChapterDown
        var chapters: List<Chapter>? = ChapterStore.getChapters(chapterDown.bookId)
        // This is the downloader's own list, not a copy built here, so chapters added now join any
        // already pending.
        var cacheList: MutableList<CacheChapter> = downloader.pendingChapters
        if (chapters != null && chapters.isNotEmpty()) {
            // The range is inclusive: start 3 and end 5 checks indices 3, 4 and 5, so endPosition
            // must be below the chapter count.
            for (i in chapterDown.startPosition..chapterDown.endPosition) {
                var cacheChapter: CacheChapter = CacheChapter()
                cacheChapter.bookName = chapterDown.name
                cacheChapter.bookId = chapterDown.bookId
                cacheChapter.currChaIndex = chapters[i].getCurrIndex()
                cacheChapter.currChaName = chapters[i].getDurChapterName()
                cacheChapter.remoteId = chapters[i].remoteId
                cacheChapter.chapterCode = chapters[i].getChapterCacheCode()
                cacheChapter.chapterBaseUrl = chapters[i].getChapterBaseUrl()
                var isCache: Boolean = ChapterStore.isCached(chapters[i])
                if (!isCache) {
                    cacheList.add(cacheChapter)
                }
            }
        }
        // The size counts the whole pending list, including entries from earlier calls; with no
        // stored chapters nothing is added, but the size is still set and the item still emitted.
        chapterDown.setCacheSize(cacheList.size)
        // Exactly one item is emitted and the stream is not completed here.
        emitter.onNext(chapterDown)
    }

    /**
     * The reader's "cache the book" confirmation (target the ReadActivity, payload the last chapter
     * index): queues the chapters from the current one to the last with DownService.
     */
    override fun onConfirm() {
        val activity = target as ReadActivity
        val lastIndex = payload as Int
        // A negative last index means there is nothing to queue, so no service is started.
        if (lastIndex < 0) return
        val book = (activity.presenter as ReadChapterPresenter).book
        val down = ChapterDown()
        down.setId(book._id)
        down.setName(book.xsTitle)
        down.setCover(book.cover)
        // Caching starts at the book's current chapter, so with currChar 4 and lastIndex 9
        // chapters 4 to 9 are requested.
        down.setStartPosition(book.currChar)
        down.setEndPosition(lastIndex)
        val intent = Intent(activity, DownService::class.java)
        intent.setAction("APPENDTASK")
        intent.putExtra("DOWNSINGLE", down)
        activity.startService(intent)
    }

    override fun onCancel() {}

    override fun activateApp() {
        var appId: String? = payload as String?
        if (CrashShield.isProtected(TriggerManager::class.java)) {
            return
        }
        val settings = target as u?
        try {
            // A null settings object counts as false, which on its own stops the trigger from
            // being scheduled.
            var isAutoAppLinkSetup: Boolean = settings != null && settings.g
            var isSetupEnabled: Boolean
            // If B_2 is marked or either call throws, isSetupEnabled is false, and the throwable
            // marks B_2 so later calls skip it.
            if (!CrashShield.isProtected(B_2::class.java)) {
                try {
                    B_2.a.e()
                    isSetupEnabled = B_2.g_2.a()
                } catch (th: Throwable) {
                    CrashShield.protect(B_2::class.java, th)
                    isSetupEnabled = false
                }
            } else {
                isSetupEnabled = false
            }
            if (isAutoAppLinkSetup && isSetupEnabled) {
                val manager = TriggerManager.INSTANCE
                if (!CrashShield.isProtected(manager)) {
                    try {
                        // only one trigger task runs at a time
                        if (!TriggerManager.isRunning) {
                            // The flag is set before the task is submitted, so a second call that
                            // arrives meanwhile finds it set and submits nothing.
                            TriggerManager.isRunning = true
                            o_2.c().execute(TriggerTask(appId, 0))
                        }
                    } catch (th: Throwable) {
                        // A failure here marks only the manager instance, while the outer catch
                        // marks the TriggerManager class.
                        CrashShield.protect(manager, th)
                    }
                }
            }
        } catch (th: Throwable) {
            CrashShield.protect(TriggerManager::class.java, th)
        }
    }
}
