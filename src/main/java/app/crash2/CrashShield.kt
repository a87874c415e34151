/*
 * Records, while enabled, each object whose code threw, keeping it in a weak set so that
 * isProtected can report it later without keeping it alive. When the SDK is initialized, the
 * throwable is also analyzed and turned into CrashShield instrument data.
 */
package app.crash2

import app.analysis.ExceptionAnalyzer
import app.instrument.ListUtils
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    @JvmField
    var enabled = false

    @JvmField
    val shieldedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun protect(`object`: Any, t: Throwable) {
        // When disabled, nothing is recorded or analyzed, so isProtected stays false for new
        // objects.
        if (!enabled) return
        shieldedObjects.add(`object`)
        val isSdkInitialized = FacebookSdk.isInitialized()
        if (isSdkInitialized) {
            ExceptionAnalyzer.analyze(t)
            ListUtils.fromThrowable(t, InstrumentData.Type.CrashShield).b()
        }
    }

    @JvmStatic
    fun isProtected(`object`: Any): Boolean {
        return shieldedObjects.contains(`object`)
    }
}
