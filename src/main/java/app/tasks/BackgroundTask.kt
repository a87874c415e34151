/*
 * Packs many unrelated jobs into one Runnable: the constructor stores a target object and a kind
 * number, and run() casts the target to the type that kind expects and does that job on it. A
 * target that does not match its kind fails with a ClassCastException. Some kinds keep running by
 * posting again: kind 8 re-posts this same task after a check interval, kind 20 posts more work
 * each second, and kind 25 re-posts the banner's switch task. Kinds 4 and 9 share one
 * append-and-schedule pattern on a TaskQueue, and kind 15 hands a kind-14 task to the main thread.
 */
package app.tasks

import storage.VideoHeaderStore
import channels.ChannelHolder
import channelresults.ChannelResult
import channelresults.ChannelResultImpl
import sockets.SocketUtils
import pending.PendingHolder
import pendingresults.PendingResult
import pendingresults.PendingResultImpl
import adviews.CountdownTask
import adviews.ImpressionTracker
import adviews.InnerActivityHolder
import player.PlayerMonitor
import com.airbnb.lottie.C
import com.airbnb.lottie.y
import com.bykv.vk.openvk.Lxb.Lxb.LD.LD.f
import com.bytedance.sdk.component.OY.ebl
import com.bytedance.sdk.component.OY.lc
import com.bytedance.sdk.openadsdk.core.NXR.ZU.lk
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.cydetro.bookreader.R
import com.cydetro.bookreader.base.BaseActivity
import com.cydetro.bookreader.utils.CommonUtils
import com.cydetro.bookreader.widget.alphatabs.AlphaTabsIndicator
import com.cydetro.bookreader.widget.convenientbanner.ConvenientBanner
import com.cydetro.bookreader.widget.refresh.NsRefreshLayout
import com.cydetro.bookreader.widget.refreshview.XRefreshView
import com.cydetro.bookreader.widget.refreshview.XScrollView
import com.tp.adx.open.TPInnerAdListener
import com.tp.adx.sdk.InnerBannerMgr
import com.tp.adx.sdk.InnerNativeMgr
import com.tp.adx.sdk.common.InnerImageLoader
import com.tp.adx.sdk.common.InnerTaskManager
import com.tp.adx.sdk.event.InnerSendEventMessage
import com.tp.adx.sdk.ui.d_2
import com.tp.adx.sdk.ui.views.InnerConductView
import com.tp.adx.sdk.ui.views.InnerSecondEndCardView
import com.tp.adx.sdk.util.InnerLog
import com.tp.common.InnerImpressionUtils
import com.tradplus.ads.base.event.TPPushCenter
import com.tradplus.ads.pushcenter.event.EventBaseRequest
import com.tradplus.ads.pushcenter.event.request.EventLoadEndRequest
import com.tradplus.ads.pushcenter.utils.RequestUtils
import com.tradplus.crosspro.manager.resource.CPLoader
import com.tradplus.crosspro.network.base.CPErrorCode
import com.tradplus.crosspro.ui.PlayerView
import cache.CacheDirScanner
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import listeners.ViewStateListener
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Calendar
import org.json.JSONObject
import app.banner.BannerPageHelper

/** Runnable that performs one of several small jobs, selected by [kind]. */
class BackgroundTask(val target: Any?, val kind: Int) : Runnable {

    /**
     * Holds the banner only weakly, so a queued auto-turn step does not keep a detached banner
     * alive.
     */
    constructor(banner: ConvenientBanner<*>) : this(WeakReference(banner), 25)

    /**
     * Every branch casts target to its own type; the else branch accepts only a BannerPageHelper.
     */
    override fun run() {
        when (kind) {
            0 -> { (target as app.deferred.DeferredCall)::class }
            1 -> (target as LocalProxyServer).run {
            try {
                // Port 0 lets the system pick a free port, 50 is the connection backlog, and the
                // socket is bound to the LocalProxyServer.host() address.
                serverSocket = ServerSocket(0, 50, InetAddress.getByName(LocalProxyServer.host()))
            } catch (e: IOException) {
                if (ProxyConfig.debug)
                    Log.e("ProxyServer", "create ServerSocket error!  " + Log.getStackTraceString(e))
                Log.getStackTraceString(e)
                this@run.close()
                return
            }
            // localPort is -1 when the socket is not bound, so the server shuts down rather than
            // installing a selector for that port.
            port = serverSocket.localPort
            if (port == -1) {
                close()
                return
            }
            // From here on, the process-wide default ProxySelector points at this server, so it is
            // installed only once a usable port exists.
            ProxySelector.setDefault(LocalProxySelector(LocalProxyServer.host(), port))
            // The ProxyCallable gets the same port and host; it is submitted before accept()
            // below, which blocks until that task connects.
            val future = ebl(ProxyCallable(port, 0, LocalProxyServer.host()), 5, 1)
            lc.lk().submit(future)
            // Answer the ping sent by the submitted task to confirm the server is reachable
            var socket: Socket? = null
            try {
                socket = serverSocket.accept()
                // Two-second read timeout; a peer that stays silent ends up in the IOException
                // catch.
                socket.soTimeout = 2000
                val `in`: InputStream = socket.getInputStream()
                val reader = BufferedReader(
                    InputStreamReader(`in`)
                )
                // Only a first line exactly equal to "Ping" gets the reply; the socket is closed
                // in every case.
                if ("Ping" == reader.readLine()) {
                    val out: OutputStream = socket.getOutputStream()
                    val response = "OK\n".toByteArray(SocketUtils.charset)
                    out.write(response)
                    out.flush()
                }
            } catch (e: IOException) {
                Log.getStackTraceString(e)
            } finally {
                SocketUtils.closeQuietly(socket)
            }
            try {
                // future.get() waits for the submitted task's own result; false, or any exception,
                // closes the server before it serves clients.
                if (!(future.get() as Boolean)) {
                    Log.e("ProxyServer", "Ping error")
                    this@run.close()
                    return
                }
            } catch (t: Throwable) {
                Log.getStackTraceString(t)
                this@run.close()
                return
            }
            // The compare-and-set from 0 to 1 lets only one run enter the serving loop; when it
            // fails, no loop starts and close() is not called here.
            if (state.compareAndSet(0, 1)) {
                var err = 0
                try {
                    // State is checked on each pass, so changing it away from 1 stops the loop
                    // after the current accept returns.
                    while (this@run.state.get() == 1) {
                        val client: Socket? = try {
                            serverSocket.accept()
                        } catch (e: IOException) {
                            Log.getStackTraceString(e)
                            // err is never reset, so the fourth accept failure over the whole loop
                            // ends it, even with successful accepts in between.
                            if (++err <= 3) continue
                            break
                        }
                        val store = headerStore
                        if (store != null) {
                            // Each client gets its own TaskQueue carrying the header store, the
                            // socket and extra, and is handed off in a TaskWrapper so this thread
                            // goes straight back to accept().
                            val request = TaskQueue(1, false)
                            request.source = store
                            if (client == null) throw IllegalArgumentException("socket == null")
                            request.payload = client
                            request.slot = extra
                            val task = f(request)
                            val contextTask = TaskWrapper(task)
                            lc.lk().execute(contextTask)
                            continue
                        }
                        // Without a header store the connection is dropped at once.
                        SocketUtils.closeQuietly(client)
                    }
                } catch (t: Throwable) {
                    Log.e("ProxyServer", "proxy server crashed!  " + Log.getStackTraceString(t))
                }
                // Whether the loop ends by a state change, repeated accept errors or a crash, the
                // server is closed.
                this@run.close()
            }
            }
            2 -> { (target as VideoHeaderStore).run {
            try {
                // Deletes the rows of video_http_header_t whose flag is 0; any database error is
                // swallowed.
                dbHelper.writableDatabase.delete(
                    "video_http_header_t",
                    "flag=?", arrayOf(0.toString())
                )
            } catch (t: Throwable) {
            }
            } }
            3 -> lc.LD(TaskWrapper(target as Runnable))
            4 -> (target as ChannelHolder).handle.run {
            // Each call appends one new result bound to this handle to the deque held in the
            // queue's payload.
            val request: ChannelResult = ChannelResultImpl(this)
            val queue = this.auxiliary as TaskQueue
            request.queue = queue
            (queue.payload as ArrayDeque<ChannelResult>).add(request)
            // schedule() is called only while slot is null; otherwise the new entry is just
            // appended.
            if (queue.slot == null) queue.schedule()
            }
            5 -> (target as NsRefreshLayout).run {
            // Auto load-more is skipped while a refresh runs or when either load-more switch is
            // off.
            if (refreshing || !loadMoreEnabled || !autoLoadEnabled) return
            val target = contentView
            // Direction 1 asks whether the view can still scroll down; a missing content view or
            // one at its end starts a refresh with refreshType 1.
            if ((target === null || !ViewCompat.canScrollVertically(target, 1))) {
                refreshType = 1
                refreshing = true
                startRefresh(0)
            }
            }
            6 -> (target as XRefreshView).run {
            // refreshing is cleared before startLoadMore, so a load-more flagged in
            // pendingLoadMore can start; the finish time is recorded afterwards.
            refreshing = false
            if (pendingLoadMore) startLoadMore()
            lastRefreshTime = Calendar.getInstance().timeInMillis
            }
            7 -> (target as XScrollView).run {
            // Scrolling counts as stopped when scrollY equals lastScrollY and no touch is active;
            // then state 0 with isBottom() goes to both the helper and the listener.
            if (lastScrollY == scrollY && !touching) {
                scrollHelper.onScrollStateChanged(0, isBottom())
                val listener = scrollListener
                (listener as app.listener.ViewStateListener?)?.onScrollStateChanged(0, isBottom())
            }
            }
            8 -> (target as lk).run {
            // Returns without re-posting when PlayerMonitor has no player for this instance, which
            // ends the polling chain.
            if (PlayerMonitor.player(this) == null) return@run
            val position = kqm()
            // Stall checks need a positive position, API 23 or later, lc() true and a lastPosition
            // other than Long.MIN_VALUE.
            if (position > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && lc() && PlayerMonitor.lastPosition(this) != Long.MIN_VALUE) {
                try {
                    // With a checkInterval of 200, unchanged samples raise stallDuration from 0 to
                    // 200 to 400; the third unchanged sample, seeing 400, sends 701 once and marks
                    // the stall.
                    if (PlayerMonitor.lastPosition(this) == position) {
                        if (!PlayerMonitor.isStalled(this) && PlayerMonitor.stallDuration(this) >= 400) {
                            PlayerMonitor.notifyInfo(this, 701, 800)
                            PlayerMonitor.setStalled(this, true)
                        }
                        PlayerMonitor.setStallDuration(this, PlayerMonitor.stallDuration(this) + PlayerMonitor.checkInterval(this))
                    } else {
                        // When the position moves after a stall, its duration is added to the
                        // total, 702 is sent and the stall count rises; either way duration and
                        // flag are reset.
                        if (PlayerMonitor.isStalled(this)) {
                            PlayerMonitor.setTotalStallTime(this, PlayerMonitor.totalStallTime(this) + PlayerMonitor.stallDuration(this))
                            PlayerMonitor.notifyInfo(this, 702, 800)
                            PlayerMonitor.totalStallTime(this)
                            PlayerMonitor.increaseStallCount(this)
                        }
                        PlayerMonitor.setStallDuration(this, 0L)
                        PlayerMonitor.setStalled(this, false)
                    }
                } catch (ignore: Throwable) {
                    ignore.message
                }
            }
            // Progress is sent only when VVE() is positive and the position changed since the last
            // sample, which is then updated.
            if (VVE() > 0) {
                if (PlayerMonitor.lastPosition(this) != position) PlayerMonitor.notifyProgress(this, position, VVE())
                PlayerMonitor.setLastPosition(this, position)
            }
            // While LD() is false the same task is re-posted after checkInterval ms; once it is
            // true, a final progress with VVE() as both values is sent and polling stops.
            if (!LD()) {
                if (PlayerMonitor.handler(this) != null) PlayerMonitor.handler(this).postDelayed(
                    this@BackgroundTask,
                    PlayerMonitor.checkInterval(this).toLong()
                )
            } else {
                PlayerMonitor.notifyProgress(this, VVE(), VVE())
            }
            }
            9 -> (target as PendingHolder).handle.run {
            // Same append-and-schedule pattern as kind 4, for pending results.
            val request: PendingResult = PendingResultImpl(this)
            val queue = this.auxiliary as TaskQueue
            request.queue = queue
            (queue.payload as ArrayDeque<PendingResult>).add(request)
            if (queue.slot == null) queue.schedule()
            }
            10 -> (target as ImpressionTracker).run {
            Log.i("InnerSDK", "valid count  = " + InnerImpressionUtils.getValidCount(activity.B))
            // g and h become visible once W reaches the count InnerImpressionUtils.getValidCount
            // returns for B.
            if (activity.W >= InnerImpressionUtils.getValidCount(activity.B)) {
            activity.g.visibility = View.VISIBLE
            activity.h.visibility = View.VISIBLE
            }
            }
            11 -> (target as InnerActivityHolder).activity.run {
            // Needs H true and a non-empty J; requiring Q to be GONE keeps a second call from
            // loading the image again.
            if (!H || TextUtils.isEmpty(J) || Q.visibility != View.GONE) return
            Q.visibility = View.VISIBLE
            val view: InnerConductView = Q
            val url = J
            // The listener wraps this task; the image from J is then loaded into view.a.
            view.b = ViewStateListener(this@BackgroundTask)
            InnerImageLoader.getInstance().loadImage(view.a, url)
            }
            12 -> (target as InnerBannerMgr).run {
            if (i is d_2) {
            val metrics = h.resources.displayMetrics
            // Sizes are comma-joined numbers, e.g. a 1080 by 1920 display gives "1080,1920".
            val screenSize = "" + metrics.widthPixels + "," + metrics.heightPixels

            // One two-element array is reused, and each getLocationOnScreen call overwrites it, so
            // each string is built before the next call; a root at (0, 0) sized 1080 by 1920 gives
            // "0,0,1080,1920".
            val location = IntArray(2)
            val rootView: View = h.rootView
            rootView.getLocationOnScreen(location)
            val maxSize = "" + location[0] + "," + location[1] + "," + rootView.width + "," + rootView.height

            h.getLocationOnScreen(location)
            val defPosition = "" + location[0] + "," + location[1] + "," + h.width + "," + h.height

            i.getLocationOnScreen(location)
            val curPosition = "" + location[0] + "," + location[1] + "," + i.width + "," + i.height
            val view = i as d_2
            // Scripts go to view.b in a fixed order: supports, placement, ready, viewability,
            // state expanded, the four geometries, size change, state default, then the ready
            // notification.
            view.b("mraidbridge.setSupports(false,false,false,false,false)")
            InnerLog.i("handlePageLoad viewable: " + view.c)
            val viewable = view.c
            view.b("mraidbridge.setPlacementType(" + JSONObject.quote("inline") + ")")
            view.b("mraidbridge.fireReadyEvent()")
            view.b("mraidbridge.setIsViewable($viewable)")
            view.b("mraidbridge.setState(" + JSONObject.quote("expanded") + ")")
            view.b(
                "mraidbridge.setScreenSize("
                        + screenSize
                        + ");"
                        + "mraidbridge.setMaxSize("
                        + maxSize
                        + ");"
                        + "mraidbridge.setCurrentPosition("
                        + curPosition
                        + ");"
                        + "mraidbridge.setDefaultPosition("
                        + defPosition
                        + ")"
            )
            view.b("mraidbridge.notifySizeChangeEvent($curPosition)")
            view.b("mraidbridge.setState(" + JSONObject.quote("default") + ")")
            view.b("mraidbridge.notifyReadyEvent();")
            }
            }
            13 -> (target as InnerNativeMgr).run {
            j?.load()
            }
            // Kind 14's target is the kind-15 task, whose own target is the end-card view.
            14 -> ((target as BackgroundTask).target as InnerSecondEndCardView)
            .b.visibility = View.VISIBLE
            // Moves the visibility change to the main thread; this task's target must be the
            // end-card view.
            15 -> InnerTaskManager.getInstance().runOnMainThread(BackgroundTask(this, 14))
            16 -> (target as CPLoader).run {
            // Runs only if no load callback has come yet: each load-end request gets error code
            // "3" and its elapsed time since createTime, is saved, and then the load fails with
            // code "201".
            if (!mHasCallback.get()) {
            for (i in loadEndRequestList.indices) {
                (loadEndRequestList[i] as EventLoadEndRequest).setError_code("3")
                val runtime = RequestUtils.getInstance().countRuntime((loadEndRequestList[i] as EventLoadEndRequest).createTime)
                (loadEndRequestList[i] as EventLoadEndRequest).setLoad_time("" + runtime)
                TPPushCenter.getInstance().saveCrossEvent(loadEndRequestList[i] as EventBaseRequest)
            }
            notifyFailed(CPErrorCode.get("201", "Load timeout!"))
            }
            }
            17 -> (target as BaseActivity<*>).findViewById<View>(R.id.statusBarView).run {
            // findViewById returns null when the layout has no statusBarView, and then nothing
            // changes.
            if (this == null) return
            val statusBarHeight = CommonUtils.getStatusBarHeight()
            try {
                val layoutParams = layoutParams
                // Only these four LayoutParams types get the new height; any other type leaves the
                // view untouched.
                when (layoutParams) {
                    is LinearLayout.LayoutParams -> (layoutParams as LinearLayout.LayoutParams).height = statusBarHeight
                    is ConstraintLayout.LayoutParams -> (layoutParams as ConstraintLayout.LayoutParams).height = statusBarHeight
                    is RelativeLayout.LayoutParams -> (layoutParams as RelativeLayout.LayoutParams).height = statusBarHeight
                    is FrameLayout.LayoutParams -> (layoutParams as FrameLayout.LayoutParams).height = statusBarHeight
                    else -> return
                }
                // Reassigning layoutParams makes the view request a new layout, so the changed
                // height takes effect.
                this.layoutParams = layoutParams
            } catch (e: Exception) {
                // ignore
            }
            }
            18 -> (target as C).run {
            if (d != null) {
                val result = d
                val value = result.a
                if (value != null) {
                    synchronized(this) {
                        // Iterates over a copy of a while holding the lock on this, so a may
                        // change during the callbacks without disturbing the loop.
                        for (listener in ArrayList(a)) {
                            (listener as y<Any?>).onResult(value)
                        }
                    }
                } else {
                    C.a(this, result.b)
                }
            }
            }
            19 -> (target as MediaView).run {
            // Old children and the component API are dropped, a new media API is created from the
            // constructor's context, attached, and only then initialized.
            removeAllViews()
            mAdComponentViewApi = null
            mMediaViewApi = DynamicLoaderFactory.makeLoader(this.mConstructorParams.context)
                .createMediaViewApi()
            attachAdComponentViewApi(mMediaViewApi)
            mMediaViewApi!!.initialize(this.mConstructorParams, this)
            }
            20 -> (target as CountdownTask).countdownView.run {
            // The counter is shown with an "s" suffix, e.g. 5 shows as "5s".
            g.text = "${o}s"
            // While o is above 0, another CountdownTask goes to the main thread and p is posted
            // one second later; at 0, n is set and the close event and onAdClosed go out through
            // k, skipping null ones.
            if (o > 0) {
                InnerTaskManager.getInstance().runOnMainThread(
                    CountdownTask(this, 0)
                )
                InnerTaskManager.getInstance().getThreadHandler().postDelayed(p, 1000)
            } else {
                n = true
                val callback = k
                if (callback != null) {
                    val eventMessage: InnerSendEventMessage? = callback.`this$0`.n
                    eventMessage?.sendCloseAd(0.0f, 0.0f)
                    val adListener: TPInnerAdListener? = callback.`this$0`.e
                    adListener?.onAdClosed()
                }
            }
            }
            21 -> (target as com.tradplus.crosspro.ui.r_2).a.hideLoading()
            22 -> (target as PlayerView).run {
            // Blocks the calling thread until mFlag turns false; while playing and not complete,
            // it sends the current position as the message's what value about every 200 ms.
            while (mFlag) {
            if (!mIsVideoPlayCompletion && mMediaPlayer != null && mMediaPlayer!!.isPlaying()) {
                if (mMainHandler != null) {
                    mMainHandler.sendEmptyMessage(mMediaPlayer!!.currentPosition)
                    try {
                        Thread.sleep(200L)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
            }
            }
            23 -> (target as CacheDirScanner).run {
            var size = 0
            // listFiles returns null for a non-directory or on an I/O error, and then neither
            // total is touched.
            val cacheDirFiles: Array<File>? = cacheDir.listFiles()
            if (cacheDirFiles != null) {
                val count = cacheDirFiles.size
                for (file in cacheDirFiles) {
                    size += file.length().toInt()
                    lastModifiedTimes[file] = file.lastModified()
                }
                // totalSize and fileCount are set only after the whole directory has been scanned.
                totalSize.set(size)
                fileCount.set(count)
            }
            }
            24 -> (target as AlphaTabsIndicator).run {
            // setupTabs runs only while tabsReady is false.
            if (!tabsReady) setupTabs()
            }
            25 -> {
                // Returns quietly when the banner has already been collected.
                val banner: ConvenientBanner<*> = (this.target as WeakReference<*>).get() as ConvenientBanner<*>? ?: return
                // With no pager, or turning off, nothing re-posts, so the auto-turn chain ends
                // here.
                if ((banner.viewPager == null) || !banner.turning) { return }
                // Moves one page ahead with animation, e.g. from 3 to 4, then re-posts switchTask
                // after turningInterval ms.
                val page = banner.pageHelper.getCurrentItem() + 1
                banner.pageHelper.setCurrentItem(page, true)
                banner.postDelayed(banner.switchTask, banner.turningInterval)
            }
            else -> with((target as BannerPageHelper)) {
            }
        }
    }

}
