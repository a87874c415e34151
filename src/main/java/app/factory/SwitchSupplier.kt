/*
 * Supplies one of several values picked by the constructor's kind code: a pattern built from proxy
 * keywords, the longest keyword length, an SSL socket factory, a byte limit scaled to the heap, or
 * a configured HTTP call factory. Kinds 2 and 3 hand off to other static calls. invoke recomputes
 * its value on every call and caches nothing.
 */
package app.factory

import androidx.lifecycle.ViewModelLazy
import androidx.savedstate.internal.SavedStateRegistryImpl
import com.qq.wx.offlinevoice.synthesizer.n_2
import com.qq.wx.offlinevoice.synthesizer.o_2
import com.qq.wx.offlinevoice.synthesizer.p_2
import http.ConnectionSpecs
import http.HttpCallFactory
import http.HttpClientBuilder
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.internal.checkDuration
import sorting.BookSortComparator
import util.SystemUtil
import v2.a_2

class SwitchSupplier(@JvmField val kind: Int) : a_2 {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Keywords are sorted with BookSortComparator(2) before joining, so the order of
            // alternatives in the regex follows that comparator. For example, keywords a and b
            // give (a|b)|(著).
            val joined = ProxyConfig.keywords.let { list ->
                BookSortComparator(2).let { list.sortedWith(it) }
            }.joinToString("|")
            "($joined)|(著)".toPattern()
        }
        // The result is the longest length found in either collection, and an empty collection
        // counts as 1, so the result is never below 1.
        1 -> maxOf(
            ProxyConfig.keywordMap.maxOfOrNull { it.key.length } ?: 1,
            ProxyConfig.keywords.maxOfOrNull { it.length } ?: 1
        )
        2 -> ViewModelLazy.a()
        3 -> SavedStateRegistryImpl.b()
        // Any failure while getting or initialising the context is rethrown as a RuntimeException
        // that carries the original as its cause.
        4 -> try {
            SSLContext.getInstance("SSL").apply {
                init(null, arrayOf<TrustManager>(p_2.a), SecureRandom())
            }.socketFactory
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        // A sixteenth of the max heap, clamped to 2..16 MiB. A 128 MiB heap gives 8 MiB, a 512 MiB
        // heap gives 32 MiB and is capped to 16 MiB, and a 16 MiB heap gives 1 MiB and is raised
        // to 2 MiB.
        5 -> (Runtime.getRuntime().maxMemory() / 16).let {
            val tmp = if (it > 16 * 1024 * 1024) 16 * 1024 * 1024 else it.toInt()
            if (tmp < 2 * 1024 * 1024) 2 * 1024 * 1024 else tmp
        }
        else -> HttpClientBuilder().run {
            followRedirects = true
            val unit = TimeUnit.SECONDS
            readTimeout(15L)
            writeTimeout(60L)
            connectTimeout = checkDuration("timeout", 30L, unit)
            val factory = SystemUtil.getSSLFactory()
            var trustManager: o_2? = null
            try {
                // trustManager is non-null at the !! below, because either this line succeeds or
                // the catch throws.
                trustManager = o_2(1)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
            sslSocketFactory(factory, trustManager!!)
            cookieJar(n_2(1))
            retryOnConnectionFailure = true
            followSslRedirects = true
            connectionSpecs(
                arrayListOf(
                    ConnectionSpecs.MODERN_TLS,
                    ConnectionSpecs.COMPATIBLE_TLS,
                    ConnectionSpecs.CLEARTEXT
                )
            )
            // The fully configured builder itself is passed to the call factory.
            HttpCallFactory(this)
        }
    }
}
