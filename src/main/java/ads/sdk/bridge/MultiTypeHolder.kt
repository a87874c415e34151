/*
 * Wraps one untyped payload whose expected type is fixed by the kind code, and implements several
 * callback interfaces by casting that payload to whatever each method needs. The shared instance
 * from getInstance holds a map of conversion tables that loadLanguage fills lazily, while the
 * secondary constructor preallocates an int pair for viewInfo (kind 1) or a Bundle (kind 10). run
 * and accept forward between Consumer and Action payloads, a(String, String) appends encoded pairs
 * to a string list, and a(String?) chooses by kind between an activity, an OAID fetcher and a
 * splash manager. A method whose cast does not match the payload throws ClassCastException.
 */
package ads.sdk.bridge

import android.os.Bundle
import android.view.View
import app.data.DatabaseHolder
import app.deferred.DeferredCall
import app.delegate.DelegateInitializer
import app.device.OaidFetcher
import app.dispatch.AppCache
import app.json.JsonUtils
import app.reactive.Signal
import com.facebook.t_2
import com.iab.omid.library.mmadbridge.adsession.media.Position
import com.tp.adx.sdk.ui.InnerActivity
import com.tp.adx.sdk.ui.e_2
import com.tp.adx.sdk.ui.l_2
import com.tp.vast.VastManager
import com.tp.vast.VastVideoConfig
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Objects

// Shared holder whose payload type depends on kind
class MultiTypeHolder(var payload: Any?, val kind: Int) : DeferredCall,
    Consumer<Any?>, Action, t_2, e_2 {

    companion object {
        /**
         * Volatile so that a thread passing the unlocked check in getInstance sees a fully built
         * holder with its map already assigned.
         */
        @Volatile
        @JvmField
        var instance: MultiTypeHolder? = null

        /**
         * A null position throws NullPointerException carrying the given message; otherwise the
         * position becomes the payload under kind 8.
         */
        @JvmStatic
        fun fromPosition(position: Position?): MultiTypeHolder {
            Objects.requireNonNull(position, "Position is null")
            return MultiTypeHolder(position, 8)
        }

        @JvmStatic
        fun getInstance(): MultiTypeHolder {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two racing threads from each creating one. The map starts with
            // capacity 8 and load factor 1.0, so it holds 8 tables before it resizes.
            if (instance == null) {
                synchronized(MultiTypeHolder::class.java) {
                    if (instance == null) {
                        instance = MultiTypeHolder(0).also { co ->
                            co.payload = HashMap<String, ConversionTable>(8, 1.0f)
                        }
                    }
                }
            }
            return instance!!
        }
    }

    constructor(k: Int) : this(null, k) {
        // Only kinds 1 and 10 get a preallocated payload; every other kind starts with a null
        // payload until one is assigned.
        when (k) {
            1 -> payload = IntArray(2)
            10 -> payload = Bundle()
        }
    }

    override fun run() {
        (payload as Consumer<Any?>).accept(Signal.DEFAULT)
    }

    /**
     * The argument is ignored, and the payload must be an Action.
     */
    override fun accept(n: Any?) {
        (payload as Action).run()
    }

    /**
     * The IntArray payload is reused as the output buffer for getLocationOnScreen, so calls on one
     * holder share it. For example, a 200x50 view at screen (30, 120) yields createViewJson(30,
     * 120, 200, 50), and a null view yields all zeros.
     */
    fun viewInfo(view: View?): JSONObject {
        if (view == null) {
            return JsonUtils.createViewJson(0, 0, 0, 0)
        }
        val width = view.width
        val height = view.height
        (payload as IntArray).also { outs ->
            view.getLocationOnScreen(outs)
            return JsonUtils.createViewJson(outs[0], outs[1], width, height)
        }
    }

    /**
     * The first lookup takes the lock only briefly. On a miss, the lookup is repeated under the
     * lock so that one thread at a time loads a file and a table loaded by another thread is
     * reused. An unknown key throws IllegalArgumentException and caches nothing.
     */
    fun loadLanguage(str: String): ConversionTable {
        val sb = synchronized(this) { (payload as HashMap<String, ConversionTable>)[str] }
        if (sb != null) {
            return sb
        }
        synchronized(this) {
            val sb = (payload as HashMap<String, ConversionTable>)[str]
            if (sb != null) {
                return sb
            }
            val table = when (str) {
                "zh_tw" -> {
                    ConversionTableLoader.load("tw.txt")
                }
                "zh_cn" -> {
                    ConversionTableLoader.load("cn.txt")
                }
                else -> {
                    throw IllegalArgumentException("not s$str")
                }
            }
            (payload as HashMap<String, ConversionTable>)[str] = table
            return table
        }
    }


    /**
     * These four no-argument overrides do nothing on this holder.
     */
    override fun d() {

    }

    override fun a() {

    }

    override fun b() {

    }

    override fun c() {

    }

    /**
     * Only the value is form-encoded, so ("q", "a b") appends "q=a+b", and the key goes in
     * unchanged. The payload must be an ArrayList<String>.
     */
    override fun a(str: String, str2: String) {
        val encode = URLEncoder.encode(str2, "UTF-8")
        (payload as ArrayList<String>).add(String.format(Locale.US, "%s=%s", str, encode))
    }

    override fun onClose() {

    }

    override fun a(s: String?) {
        // Kind is the only guard here: kind 3 expects an InnerActivity, kind 4 an OaidFetcher, and
        // any other kind a splash holder.
        when (kind) {
            3 -> {
                (payload as InnerActivity).also { innerActivity ->
                    innerActivity.c(s)
                    // Reports the stored X/Y coordinates together with s under the "appdetail"
                    // label.
                    innerActivity.d.sendUnClickable(
                        innerActivity.X,
                        innerActivity.Y,
                        "appdetail",
                        s
                    )
                }
            }
            // Kind 4 reports the "no oaid" error to the fetcher's callback, which must be a
            // DatabaseHolder.
            4 -> {
                (payload as OaidFetcher).also { fetcher ->
                    (fetcher.callback as DatabaseHolder).onError("no oaid")
                }
            }
            else -> {
                val innerSplashMgr = (payload as l_2).k
                // When k is null, the click does nothing at all.
                if (innerSplashMgr != null) {
                    val taskWrapper = innerSplashMgr.l
                    val tPInnerAdListener = innerSplashMgr.e
                    val innerSendEventMessage = innerSplashMgr.n
                    // The order is: click-start event, listener click, then closing through the
                    // task wrapper's own manager, then handling the video config and the click,
                    // and finally the click-end event with 1. Each null link along the way is
                    // skipped silently.
                    if (innerSendEventMessage != null) {
                        innerSendEventMessage.sendClickAdStart()
                    }
                    tPInnerAdListener?.let { listener ->
                        listener.onAdClicked()
                    }
                    taskWrapper?.let { wrapper ->
                        wrapper.k?.let { splashMgr ->
                            splashMgr.n?.let { sendEventMessage ->
                                sendEventMessage.sendCloseAd(0.0f, 0.0f)
                            }
                            splashMgr.e?.onAdClosed()
                        }
                    }
                    AppCache.getInstance()
                    // d() is called a second time below to get the media URL passed to
                    // handleClick.
                    val config: VastVideoConfig = innerSplashMgr.d()
                    VastManager.handleVideoConfig(config)
                    DelegateInitializer.handleClick(
                        innerSplashMgr.o,
                        innerSplashMgr.n,
                        VastManager.getVastNetworkMediaUrl(innerSplashMgr.d())
                    )
                    val eventMessage = innerSplashMgr.n
                    if (eventMessage != null) {
                        eventMessage.sendClickAdEnd(1)
                    }
                }
            }
        }
    }

    override fun toString(): String {
        // Kind 2 wraps its string payload in angle brackets, so "abc" prints as "<abc>"; every
        // other kind uses the default text.
        return when (kind) {
            2 -> "<${payload as String}>"
            else -> super.toString()
        }
    }

    /**
     * The payload must be an OaidFetcher whose callback is a DatabaseHolder; z and str are
     * forwarded to it unchanged.
     */
    fun updateStatus(z: Boolean, str: String) {
        (payload as OaidFetcher).also { fetcher ->
            (fetcher.callback as DatabaseHolder).onResult(z, str)
        }
    }
}
