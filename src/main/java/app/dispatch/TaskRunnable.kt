/*
 * A Runnable that picks its work by kind and casts target and payload to the types that kind
 * needs; each kind is independent work handed to a thread, handler or executor. Many kinds guard
 * their body with CrashShield: work is skipped while the named class is marked, and any throwable
 * marks it instead of leaving run. Kind 18 updates shelf books on the calling thread and then
 * posts kind 19 to the UI handler to show them. Kinds 20 to 22 persist the reader's chapter and
 * book data.
 */
package app.dispatch

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import auth.TokenHolder
import buttons.ButtonEventHandler
import org.greenrobot.eventbus.EventBus
import com.facebook.AccessToken
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger.FlushBehavior
import com.facebook.appevents.FlushReason
import com.facebook.appevents.cloudbridge.l_2
import com.facebook.d_2
import com.facebook.s_2
import com.facebook.w_2
import com.facebook.x_2
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalNotification
import com.cydetro.bookreader.App
import com.cydetro.bookreader.bean.BookUpdateInfo
import com.cydetro.bookreader.bean.ChapterListResponse
import com.cydetro.bookreader.bean.ZBook
import com.cydetro.bookreader.dao.ZBookDao
import com.cydetro.bookreader.ui.activity.ReadActivity
import com.cydetro.bookreader.ui.fragment.CenterFragment
import com.cydetro.bookreader.utils.UiThreadUtils
import com.cydetro.bookreader.utils.DateUtils
import com.cydetro.bookreader.widget.page.data.Chapter
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.TTAppEventLogger
import companions.SdkCompanion
import app.crash2.CrashShield
import events.ReadHistoryEvent
import events.ShelfRefreshEvent
import app.network.interceptor.SignErrorInterceptor
import indexing.EventSender
import indexing.IndexRequestBuilder
import indexing.IndexingTask
import indexing.ScreenIndexer
import observers.InputViewObserver
import app.network.NetworkHub
import app.presenter.BookUpdateObserver
import app.presenter.ChapterListObserver
import app.presenter.ReadChapterPresenter
import app.presenter.SuccessListener
import database.DatabaseHolder
import shelf.BookShelfManager
import storage.ChapterStorage
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class TaskRunnable(val kind: Int, val target: Any?, val payload: Any?)
    : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val session = target as ReadSession
                val loader = session.loader
                // Copies the catalogue hash from the chapter list response onto the session's book
                // and saves it. Kind 22 does the same for the book held by a ChapterListObserver.
                loader.book.catalogueHashCode = (payload as ChapterListResponse.Data).cpMD5
                BookShelfManager.updateBook(loader.book)
            }
            1 -> {
                val a1 = target as SignErrorInterceptor
                // The payload text is shown as a short toast, using the interceptor's app as the
                // context.
                Toast.makeText(a1.app, payload as String, Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val view = target as View
                val observer = payload as InputViewObserver
                if (!CrashShield.isProtected(InputViewObserver::class.java)) {
                    try {
                        // Only EditText views reach the observer; other views are ignored without
                        // error.
                        if (view is EditText) {
                            observer.process(view)
                        }
                    } catch (e: Throwable) {
                        CrashShield.protect(InputViewObserver::class.java, e)
                    }
                }
            }
            3 -> {
                val eventName = target as String
                val parameters = payload as Bundle
                // When EventSender is already marked, the event is dropped. A failure while
                // logging it marks EventSender, so later events of this kind are dropped too.
                if (!CrashShield.isProtected(EventSender::class.java)) {
                    try {
                        val context = com.facebook.o_2.a()
                        com.facebook.appevents.k_2(context, null).d(parameters, eventName)
                    } catch (e: Throwable) {
                        CrashShield.protect(EventSender::class.java, e)
                    }
                }
            }
            4 -> {
                val indexer = target as ScreenIndexer
                val indexingTask = payload as IndexingTask
                if (!CrashShield.isProtected(ScreenIndexer::class.java)) {
                    try {
                        try {
                            var timer = indexer.timer
                            // Cancelling the previous timer keeps one schedule per indexer.
                            // Clearing previousDigest makes kind 5 send the next tree even if it
                            // matches the last one sent.
                            timer?.cancel()
                            indexer.previousDigest = null
                            timer = Timer()
                            // The first run is immediate, then the task repeats every 1000 ms on
                            // the timer's own thread until it is cancelled.
                            timer.scheduleAtFixedRate(indexingTask, 0, 1000)
                            indexer.timer = timer
                        } catch (e: Exception) {
                            Log.e(ScreenIndexer.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashShield.protect(ScreenIndexer::class.java, e)
                    }
                }
            }
            5 -> {
                val tree = target as String
                val indexer = payload as ScreenIndexer
                if (!CrashShield.isProtected(ScreenIndexer::class.java)) {
                    try {
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        val digest = com.facebook.internal.J_2.v("MD5", bytes)
                        val token = TokenHolder.current()
                        // only send the tree again when it changed since the last request
                        if (digest == null || digest != indexer.previousDigest) {
                            // A null digest never equals the stored one, so in that case the
                            // request is always sent.
                            indexer.sendRequest(IndexRequestBuilder.build(tree, token, com.facebook.o_2.b()), digest)
                        }
                    } catch (e: Throwable) {
                        CrashShield.protect(ScreenIndexer::class.java, e)
                    }
                }
            }
            // The pool drops the connection of a scope that went away; the pool keeps them in a
            // private map that no public call reaches.
            6 -> (TrustedWebActivityServiceConnectionPool::class.java.getDeclaredField("mConnections")
                .apply { isAccessible = true }.get(target) as MutableMap<*, *>).remove(payload as Uri)
            // The transition's end step: its "sets" tag gets the time, its "clears" tag is
            // cleared, on each view (the tag ids are private to the transition).
            7 -> {
                val tagOf = { name: String -> ViewTransition::class.java.getDeclaredField(name).apply { isAccessible = true }.getInt(target) }
                val setsTag = tagOf("mSetsTag")
                val clearsTag = tagOf("mClearsTag")
                for (view in payload as Array<View>) {
                    // A tag id of -1 skips that step. System.nanoTime is read once per view, so
                    // each view gets its own value.
                    if (setsTag != -1) view.setTag(setsTag, System.nanoTime())
                    if (clearsTag != -1) view.setTag(clearsTag, null)
                }
            }
            8 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)
            9 -> {
                val pairs = target as ArrayList<Pair<*, *>>
                val requests = payload as w_2
                // Every queued callback receives its paired value before any token refresh below
                // is handled.
                for (pair in pairs) {
                    val callback = pair.first as s_2
                    callback.a(pair.second as x_2)
                }

                // Each continue below is inside the try, so the finally block still clears the
                // in-progress flag for that refresh.
                for (refresh in requests.d as ArrayList<d_2>) {
                    val oldToken = refresh.b
                    val result = refresh.a
                    val permissionsCallSucceeded = refresh.c
                    val permissions = refresh.d
                    val declinedPermissions = refresh.e
                    val expiredPermissions = refresh.f
                    val manager = refresh.g
                    val refreshInProgress = manager.d
                    val newTokenString = result.a
                    val expiresAt = result.b
                    val dataAccessExpirationTime = result.d
                    val graphDomain = result.e
                    try {
                        val companion = com.facebook.g.f
                        if (companion.tokenManager().c == null) {
                            continue
                        }
                        val currentToken = companion.tokenManager().c
                        // the user changed while the refresh was running
                        if (currentToken?.i !== oldToken.i) {
                            continue
                        }
                        // When the permissions call failed and the result has neither a new token
                        // string nor an expiry, there is nothing to apply.
                        if (!permissionsCallSucceeded.get() && newTokenString == null && expiresAt == 0) {
                            continue
                        }
                        // A non-zero result.b is taken as seconds and multiplied as a Long, so 60
                        // gives Date(60000). Otherwise a non-zero result.c is added to the current
                        // time, so 3600 gives now plus 3,600,000 ms. With both zero, the old
                        // expiry stays.
                        var expires = oldToken.a
                        if (result.b != 0) {
                            expires = Date(result.b * 1000L)
                        } else if (result.c != 0) {
                            val now = Date().time
                            expires = Date(result.c * 1000L + now)
                        }
                        // Any value the refresh did not return falls back to the old token's
                        // value. The three permission sets are replaced only when the permissions
                        // call succeeded, and the refresh time is now.
                        val refreshedToken = AccessToken(
                            newTokenString ?: oldToken.e, oldToken.h, oldToken.i,
                            if (permissionsCallSucceeded.get()) permissions else oldToken.b,
                            if (permissionsCallSucceeded.get()) declinedPermissions else oldToken.c,
                            if (permissionsCallSucceeded.get()) expiredPermissions else oldToken.d,
                            oldToken.f, expires, Date(),
                            if (dataAccessExpirationTime != null) Date(dataAccessExpirationTime * 1000L) else oldToken.j,
                            graphDomain ?: oldToken.k
                        )
                        companion.tokenManager().c(refreshedToken, true)
                    } finally {
                        refreshInProgress.set(false)
                    }
                }
            }
            10 -> {
                val accessTokenAppId = target as AccessTokenAppIdPair
                val appEvent = payload as AppEvent
                if (!CrashShield.isProtected(com.facebook.appevents.h::class.java)) {
                    try {
                        val collection = com.facebook.appevents.h.a
                        // Adding to the collection's state is locked, but the count and flush
                        // decision below run outside the lock.
                        synchronized(collection) {
                            val state = collection.stateFor(accessTokenAppId)
                            state?.a(appEvent)
                        }
                        // More than 100 queued events trigger an immediate flush, unless flushing
                        // is explicit only. Otherwise one delayed flush is scheduled 15 seconds
                        // out; it is stored in h.c, so further events while it is pending schedule
                        // nothing.
                        if (SdkCompanion.flushBehavior() != FlushBehavior.EXPLICIT_ONLY
                            && com.facebook.appevents.h.a.count() > 100) {
                            com.facebook.appevents.h.d(FlushReason.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.h.c == null) {
                            com.facebook.appevents.h.c = com.facebook.appevents.h.b.schedule(
                                com.facebook.appevents.h.d, 15L, TimeUnit.SECONDS
                            )
                        }
                    } catch (e: Throwable) {
                        CrashShield.protect(com.facebook.appevents.h::class.java, e)
                    }
                }
            }
            11 -> {
                val accessTokenAppId = target as AccessTokenAppIdPair
                val state = payload as com.facebook.appevents.u
                if (!CrashShield.isProtected(com.facebook.appevents.h::class.java)) {
                    try {
                        com.facebook.appevents.i_2.k(accessTokenAppId, state)
                    } catch (e: Throwable) {
                        CrashShield.protect(com.facebook.appevents.h::class.java, e)
                    }
                }
            }
            12 -> {
                val context = target as Context
                val logger = payload as com.facebook.appevents.k_2
                val bundle = Bundle()
                // classNames and keys run in parallel: a class found at index i sets key i in the
                // bundle and bit i in the mask.
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                // one bit per kit found on the classpath
                var bitmask = 0
                for (i in 0 until 11) {
                    val className = classNames[i]
                    val key = keys[i]
                    try {
                        Class.forName(className)
                        bundle.putInt(key, 1)
                        // Finding only the classes at indices 0 and 2 gives bitmask 1 | 4 = 5.
                        bitmask = bitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                    }
                }
                val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The initialise event is logged only when the mask differs from the stored one,
                // which defaults to 0. So it is logged once per change in the set of classes
                // found, and never when none are found.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.g(bundle, "fb_sdk_initialize")
                }
            }
            13 -> {
                val processedEvents = payload as List<Map<String, Any>>
                val pending = l_2.a
                val code = target as Int?
                // requeue the events for a retryable code, giving up after five attempts
                if (!pending.contains(code) && l_2.b.contains(code)) {
                    if (l_2.e >= 5) {
                        l_2.b().clear()
                        l_2.e = 0
                    } else {
                        // Put back at the front, in their original order, so they go before events
                        // queued later.
                        l_2.b().addAll(0, processedEvents)
                        l_2.e++
                    }
                }
            }
            14 -> {
                (target as RemovalListener<Any, Any>).onRemoval(payload as RemovalNotification<Any, Any>)
            }
            15 -> {
                TTAppEventLogger.b(
                    target as TikTokBusinessSdk.TTInitCallback,
                    payload as AtomicBoolean
                )
            }
            16 -> {
                TTAppEventLogger.e(
                    target as TTAppEventLogger,
                    payload as List<Map<*, *>>
                )
            }
            17 -> {
                TTAppEventLogger.a(
                    target as TTAppEventLogger,
                    payload as TTAppEventLogger.FlushReason
                )
            }
            18 -> {
                requestBookToShelf(target as BookUpdateObserver, payload as MutableList<BookUpdateInfo.Data>?)
            }
            19 -> {
                // The shelf is shown and the refresh event posted only while the presenter still
                // holds a view.
                val view = (target as BookUpdateObserver).presenter.value
                if (view != null) {
                    (view as CenterFragment).showBooks(payload as ArrayList<ZBook>?)
                    EventBus.getDefault().post(ShelfRefreshEvent())
                }
            }
            20 -> {
                // The stored chapters are deleted before the list is checked, so a null or empty
                // payload leaves the book with no stored chapters.
                BookShelfManager.deleteChapters((target as ReadChapterPresenter).book._id)
                val temp = payload as List<Chapter>?
                if (temp.isNullOrEmpty()) {
                } else {
                    DatabaseHolder.getInstance().chapterDao.insertOrReplaceInTx(temp)
                }
            }
            21 -> {
                val readBook = target as ReadChapterPresenter
                val book = readBook.book
                // The book is saved and the history event posted before the activity flag is set
                // and the listener told. When success runs, the save has already happened.
                book.hasLookBefore = true
                BookShelfManager.saveBook(book)
                EventBus.getDefault().post(ReadHistoryEvent())
                (readBook.value as ReadActivity).historySaved = true
                (payload as SuccessListener).success()
            }
            22 -> {
                val observer = target as ChapterListObserver
                val temp = payload as ChapterListResponse.Data
                val book = observer.chapterState.book
                book.catalogueHashCode = temp.cpMD5
                BookShelfManager.updateBook(book)
            }
            23 -> {
                // The violation goes to the policy's listener; the listener is internal to the
                // library, so it is reached through the public entry that hands it there.
                target as FragmentStrictMode.Policy
                // The cast on the line above only checks the target's type and throws
                // ClassCastException for anything else.
                FragmentStrictMode.onPolicyViolation(payload as Violation)
            }
            24 -> {
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + target as String, payload as Violation)
                // After logging, the violation is rethrown and leaves run on whatever thread
                // executes this task.
                throw payload
            }
            else -> {
                val eventKey = target as String
                val buttonText = payload as String
                // Reached by kind 25 and above and by negative kinds, with an empty float array as
                // the third argument.
                ButtonEventHandler.handle(eventKey, buttonText, FloatArray(0))
            }
        }
    }

    /**
     * Merges server update records into stored books matched by _id and keeps track of an update
     * time across them. The time is saved if one was found, then the shelf is reloaded and kind 19
     * is posted to display it. A null list throws at the !! below.
     */
    private fun requestBookToShelf(observer: BookUpdateObserver, updates: MutableList<BookUpdateInfo.Data>?) {
        var lastUpdateTime = ""
        for (i in updates!!.indices) {
            val data = updates[i]
            if (null != data && !TextUtils.isEmpty(data._id)) {
                val unique = DatabaseHolder.getInstance().bookDao.queryBuilder()
                    .where(ZBookDao.Properties._id.eq(data._id)).build().unique()
                if (null != unique) {
                    // A stored book with neither timestamp has its cached and stored chapters
                    // removed and its catalogue hash blanked. Any exception from that cleanup is
                    // swallowed, and the merge goes on.
                    if (TextUtils.isEmpty(unique.bookUpdateTime)
                        && TextUtils.isEmpty(unique.lastChapterUpdateTime)) {
                        try {
                            ChapterStorage.clearBook(unique.get_id())
                            BookShelfManager.deleteChapters(unique._id)
                            unique.catalogueHashCode = ""
                        } catch (ignored: Exception) {
                            ignored.message
                        }
                    }
                    // existUpdate is only ever set to true here, never cleared, so a flag from an
                    // earlier run survives.
                    if (DateUtils.isLater(unique.lastChapterUpdateTime, data.upTime)) {
                        unique.existUpdate = true
                    }
                    unique.cpNew = data.cpNew
                    unique.cover = data.cover
                    unique.xsTitle = data.bookName
                    unique.xsAuthor = data.writer
                    unique.bookUpdateTime = data.infoTime
                    unique.isBanned = data.feng
                    unique.lastChapterUpdateTime = data.chapterTime
                    unique.cpCount = data.cpCount
                    // The corrected total always follows the server's chapter count, discarding
                    // any earlier correction.
                    unique.correctTotalCount = unique.cpCount
                    unique.getXsTitle()
                    DatabaseHolder.getInstance().bookDao.insertOrReplace(unique)
                }
            }
            // Null records are skipped. Records with an empty _id still take part in choosing
            // lastUpdateTime.
            if (data == null) continue
            val infoTime = data.infoTime
            // The first record's infoTime is kept to start with. A later record replaces it
            // whenever isLater(current, new) holds, the same argument order used for the update
            // flag above.
            if (lastUpdateTime.isEmpty() || DateUtils.isLater(lastUpdateTime, infoTime)) {
                lastUpdateTime = infoTime
            }
        }
        if (!TextUtils.isEmpty(lastUpdateTime)) {
            // The time is saved only when some record supplied a non-empty one, so an empty list
            // leaves the stored value untouched.
            NetworkHub.getInstance(App.instance).saveString("BooksUpdateTime", lastUpdateTime)
        }
        val list = BookShelfManager.getShelfBooks()
        observer.presenter.books = list
        // The shelf list just stored on the presenter is what kind 19 hands to the view on the UI
        // thread.
        UiThreadUtils.handler.postDelayed(TaskRunnable(19, observer, list), 0L)
    }
}
