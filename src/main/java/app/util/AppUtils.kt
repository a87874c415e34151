/*
 * Collects unrelated static helpers: analytics event building, small float-tensor kernels for a
 * model forward pass, byte and hex encoding, parsing of a timestamp header, Parcel bundle I/O,
 * SQLite table checks, and reflective static calls. The tensor helpers share one pattern. If
 * CrashShield.isProtected is true for this class, they return early (null or no-op). Any Throwable
 * is handed to CrashShield.protect, and those that return a tensor then give null. The kernels
 * read shapes from Tensor.shape and index Tensor.data as a flat row-major array, so callers must
 * pass tensors whose shapes match what each loop assumes. The trackEvent variants all start from
 * buildTrackingParams and then add their own keys.
 */
package app.util

import android.content.SharedPreferences
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import app.crash2.CrashShield
import app.dispatch.AppCache
import app.network.NetworkHub
import app.scope.HtmlTemplate

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.cydetro.bookreader.App
import com.cydetro.bookreader.config.AppPrefs
import com.cydetro.bookreader.utils.CommonUtils
import com.tp.adx.open.AdError
import com.tp.adx.open.TPInnerAdListener
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import kotlin.math.exp
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.StandardDatabase
import org.json.JSONObject

object AppUtils {
    /**
     * Held weakly, so storing a context here does not keep it from being garbage collected.
     */
    var contextRef: WeakReference<Any>? = null

    @JvmStatic
    fun softmaxRows(x: Tensor) {
        if (CrashShield.isProtected(AppUtils::class.java)) return
        try {
            val rows = x.shape[0]
            val cols = x.shape[1]
            val data = x.data
            for (i in 0 until rows) {
                val start = i * cols
                val end = start + cols
                var max = Float.NEGATIVE_INFINITY
                // Subtracting the row maximum before exp keeps every exponent at or below zero, so
                // exp cannot overflow to infinity for large logits.
                for (j in start until end) if (data[j] > max) max = data[j]
                var sum = 0f
                for (j in start until end) {
                    data[j] = exp((data[j] - max).toDouble()).toFloat()
                    sum += data[j]
                }
                for (j in start until end) data[j] /= sum
            }
        } catch (t: Throwable) {
            CrashShield.protect(AppUtils::class.java, t)
        }
    }

    @JvmStatic
    fun buildTrackingParams(): HashMap<String?, String?> {
        val gender = if (AppPrefs.isMaleReader()) "M" else "F"
        val language = CommonUtils.language

        val params = HashMap<String?, String?>().apply {
            put("us_id ", CommonUtils.getDeviceId())
            put("us_xb", gender)
            put("us_lang", language)
            put("de_vr", Build.VERSION.RELEASE)
        }

        val mmkv = NetworkHub.getInstance(App.instance).delegate as SharedPreferences
        // A missing key defaults to the current time, so a user with no recorded first start is
        // reported as "new".
        val firstStart = mmkv.getLong("FIRSTSTARTDATE", System.currentTimeMillis())
        val oneDayMillis = 86400000L

        // Users are "new" during their first day after the first start
        if (firstStart > 0 && System.currentTimeMillis() >= firstStart + oneDayMillis) {
            params.put("us_new", "old")
        } else {
            params.put("us_new", "new")
        }

        // The referrer is only added once a positive install-referrer init time has been stored.
        // Before that the key is left out, not sent empty.
        val installTime =
            (NetworkHub.getInstance(App.instance).delegate as SharedPreferences).getLong(
                "AppInstallReferrerInitTime",
                0L
            )
        if (installTime > 0) {
            val referrer = AppPrefs.getAppInstallReferrer()
            params.put("referrer", referrer)
        }

        return params
    }

    @JvmStatic
    fun transpose2D(x: Tensor): Tensor? {
        if (CrashShield.isProtected(AppUtils::class.java)) return null
        try {
            val rows = x.shape[0]
            val cols = x.shape[1]
            val result = Tensor(intArrayOf(cols, rows))
            val data = x.data
            val out = result.data
            for (i in 0 until rows) for (j in 0 until cols) out[j * rows + i] =
                data[i * cols + j]
            return result
        } catch (t: Throwable) {
            CrashShield.protect(AppUtils::class.java, t)
            return null
        }
    }

    @JvmStatic
    fun permute3D(x: Tensor): Tensor? {
        if (CrashShield.isProtected(AppUtils::class.java)) return null
        try {
            val d0 = x.shape[0]
            val d1 = x.shape[1]
            val d2 = x.shape[2]
            val result = Tensor(intArrayOf(d2, d1, d0))
            val data = x.data
            val out = result.data
            for (i in 0 until d0) for (j in 0 until d1) for (k in 0 until d2) out[((j * d0) + (k * d0 * d1)) + i] =
                data[((j * d2) + (i * d1 * d2)) + k]
            return result
        } catch (t: Throwable) {
            CrashShield.protect(AppUtils::class.java, t)
            return null
        }
    }

    /**
     * Reads a 13-digit millisecond timestamp and a lifetime in seconds from the header
     * and tells whether that lifetime has passed.
     */
    @JvmStatic
    fun isExpiredHeader(bytes: ByteArray): Boolean {
        // The first 13 bytes are the millisecond timestamp. The text from index 14 up to the first
        // space is the lifetime, and the '-' at index 13 is skipped.
        val timestamps = if (hasHeader(bytes)) {
            val prefix = copyOfRange(bytes, 0, 13)
            var spaceIndex = -1
            for (i in bytes.indices) {
                if (bytes[i] == 32.toByte()) {
                    spaceIndex = i
                    break
                }
            }
            arrayOf(
                String(prefix),
                String(copyOfRange(bytes, 14, spaceIndex))
            )
        } else {
            null
        }
        if (timestamps != null && timestamps.size == 2) {
            var part1 = timestamps[0]
            // Leading zeros are stripped before parsing the timestamp.
            while (part1.startsWith("0")) {
                part1 = part1.substring(1, part1.length)
            }
            val firstTimestamp = part1.toLong()
            val part2 = timestamps[1]
            val secondTimestamp = part2.toLong()
            val now = System.currentTimeMillis()
            // Lifetime is in seconds, so it is scaled to milliseconds. For example, timestamp 1000
            // with lifetime "60" expires once now exceeds 61000.
            if (now > firstTimestamp + secondTimestamp * 1000) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun notifyAdLoadFailed(code: Int, message: String?, listener: TPInnerAdListener) {
        listener.onAdLoadFailed(AdError(code, message))
    }

    @JvmStatic
    fun readBundle(inParcel: Parcel): Any? {
        val creator = Bundle.CREATOR
        return if (inParcel.readInt() != 0) {
            creator.createFromParcel(inParcel)
        } else {
            null
        }
    }

    @JvmStatic
    fun writeBundle(outParcel: Parcel, bundle: Bundle?, flags: Int) {
        if (bundle != null) {
            outParcel.writeInt(1)
            bundle.writeToParcel(outParcel, flags)
        } else {
            outParcel.writeInt(0)
        }
    }

    @JvmStatic
    fun addInPlace(x: Tensor, b: Tensor) {
        if (CrashShield.isProtected(AppUtils::class.java)) return
        try {
            val d0 = x.shape[0]
            val d1 = x.shape[1]
            val d2 = x.shape[2]
            val data = x.data
            val other = b.data
            for (i in 0 until d0) for (j in 0 until d1) for (k in 0 until d2) data[((j * d2) + (i * d1 * d2)) + k] =
                data[((j * d2) + (i * d1 * d2)) + k] + other[k]
        } catch (t: Throwable) {
            CrashShield.protect(AppUtils::class.java, t)
        }
    }

    @JvmStatic
    fun checkHyphenAt(index: Int, s: String) {
        if (s[index] != '-') {
            val sb = HtmlTemplate.builderWithInt(index, "Expected '-' (hyphen) at index ", ", but was '")
            sb.append(s[index])
            sb.append('\'')
            throw IllegalArgumentException(sb.toString().toString())
        }
    }

    @JvmStatic
    fun concatenate(tensors: Array<Tensor>): Tensor? {
        if (CrashShield.isProtected(AppUtils::class.java)) return null
        try {
            val rows = tensors[0].shape[0]
            var totalCols = 0
            for (t in tensors.indices) totalCols += tensors[t].shape[1]
            val result = Tensor(intArrayOf(rows, totalCols))
            val out = result.data
            for (i in 0 until rows) {
                // Starts at the beginning of output row i. Each tensor's row slice is then
                // appended after the previous one.
                var colOffset = i * totalCols
                for (t in tensors) {
                    val data = t.data
                    val cols = t.shape[1]
                    System.arraycopy(data, i * cols, out, colOffset, cols)
                    colOffset += cols
                }
            }
            return result
        } catch (t: Throwable) {
            CrashShield.protect(AppUtils::class.java, t)
            return null
        }
    }

    @JvmStatic
    fun convolve1d(x: Tensor, w: Tensor): Tensor? {
        if (CrashShield.isProtected(AppUtils::class.java)) return null
        try {
            val batch = x.shape[0]
            val lengthSeq = x.shape[1]
            val channelsIn = x.shape[2]
            val kernelSize = w.shape[0]
            val channelsOut = w.shape[2]
            val outLen = lengthSeq - kernelSize + 1
            val result = Tensor(intArrayOf(batch, outLen, channelsOut))
            val xData = x.data
            val wData = w.data
            val out = result.data
            for (b in 0 until batch) for (co in 0 until channelsOut) {
                for (t in 0 until outLen) {
                    var sum = 0f
                    for (k in 0 until kernelSize) for (ci in 0 until channelsIn) {
                        sum += (xData[(k + t) * channelsIn + lengthSeq * channelsIn * b + ci] * wData[(channelsIn * k + ci) * channelsOut + co])
                    }
                    out[(t * channelsOut) + (outLen * channelsOut * b) + co] = sum
                }
            }
            return result
        } catch (t: Throwable) {
            CrashShield.protect(AppUtils::class.java, t)
            return null
        }
    }

    @JvmStatic
    fun copyOfRange(source: ByteArray, from: Int, to: Int): ByteArray {
        // Behaves like Arrays.copyOfRange: the result is always to - from long, and positions past
        // the end of source stay zero.
        val length = to - from
        if (length < 0) {
            throw IllegalArgumentException("$from > $to")
        }
        val result = ByteArray(length)
        System.arraycopy(source, from, result, 0, minOf(source.size - from, length))
        return result
    }

    @JvmStatic
    fun denseForward(x: Tensor, w: Tensor, b: Tensor): Tensor? {
        if (CrashShield.isProtected(AppUtils::class.java)) return null
        try {
            val batch = x.shape[0]
            val units = b.shape[0]
            val result = matMul(x, w)!!
            val bData = b.data
            val rData = result.data
            for (r in 0 until batch) {
                for (u in 0 until units) {
                    rData[r * units + u] += bData[u]
                }
            }
            return result
        } catch (t: Throwable) {
            CrashShield.protect(AppUtils::class.java, t)
            return null
        }
    }

    @JvmStatic
    fun lookupEmbeddings(texts: Array<String>, w: Tensor): Tensor? {
        if (CrashShield.isProtected(AppUtils::class.java)) return null
        try {
            val batch = texts.size
            val hiddenDim = w.shape[1]
            val result = Tensor(intArrayOf(batch, 128, hiddenDim))
            val out = result.data
            val wData = w.data
            for (b in 0 until batch) {
                val tokens = RuleCache.instance.tokenize(texts[b])
                for (t in 0 until 128) {
                    val tokenId = tokens[t]
                    val dest = (b * 128 * hiddenDim) + (t * hiddenDim)
                    val src = tokenId * hiddenDim
                    System.arraycopy(wData, src, out, dest, hiddenDim)
                }
            }
            return result
        } catch (t: Throwable) {
            CrashShield.protect(AppUtils::class.java, t)
            return null
        }
    }

    @JvmStatic
    fun flattenTo2D(x: Tensor) {
        if (CrashShield.isProtected(AppUtils::class.java)) return
        try {
            if (1 >= x.shape.size) return
            var col = 1
            for (d in 1 until x.shape.size) col *= x.shape[d]
            x.shape = intArrayOf(x.shape[0], col)
            val newSize = AppCache.elementCount(x.shape)
            val newData = FloatArray(newSize)
            // The data array is reallocated to the size reported by AppCache.elementCount.
            // Existing values are copied up to the smaller of the old count and the new size; any
            // extra slots stay zero.
            System.arraycopy(x.data, 0, newData, 0, minOf(x.count, newSize))
            x.data = newData
            x.count = newSize
        } catch (t: Throwable) {
            CrashShield.protect(AppUtils::class.java, t)
        }
    }

    /** Writes the selected bytes of [l], most significant first, as two hex chars each. */
    @JvmStatic
    fun encodeChunk(l: Long, outputBuffer: ByteArray, pos: Int, start: Int, end: Int) {
        var out = pos
        // start and end select bytes by position from the most significant byte, with end
        // exclusive. Byte position p sits at shift (7 - p) * 8, so the loop runs shifts from 7 -
        // start down to 8 - end. For start 0 and end 8 all eight bytes give 16 hex chars. For
        // start 2 and end 4 only bytes 2 and 3 are written. If end is not greater than start,
        // nothing is written.
        var index = 7 - start
        val size = 8 - end
        if (size <= index) {
            while (true) {
                val chunk = (l shr (index shl 3)) and 0xffL
                // Character.forDigit gives lowercase hex digits. The high nibble char is packed in
                // the upper 8 bits of c and the low nibble char in the lower 8 bits, so they are
                // written in that order.
                val c = (Character.forDigit((chunk shr 4).toInt(), 16).code shl 8) or Character.forDigit((chunk and 15L).toInt(), 16).code
                outputBuffer[out++] = (c shr 8).toByte()
                outputBuffer[out++] = c.toByte()
                if (index == size) {
                    return
                }
                index--
            }
        }
    }

    @JvmStatic
    fun createTrustingSocketFactory(): SSLSocketFactory {
        try {
            // Per JSSE, passing null key managers and null trust managers makes init use the
            // installed default managers. Checked exceptions from getInstance or init are rethrown
            // unchecked.
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, null as Array<TrustManager>?, SecureRandom())
            return sslContext.socketFactory
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /** A header is a 13-char prefix, a '-' at index 13 and a space somewhere after index 14. */
    @JvmStatic
    fun hasHeader(bytes: ByteArray): Boolean {
        if (bytes.size > 15 && bytes[13] == 45.toByte()) {
            var spaceIndex = -1
            // The search for a space starts at index 0, so a space anywhere in the first 15 bytes
            // makes the check fail even when a later space exists.
            for (i in bytes.indices) {
                if (bytes[i] == 32.toByte()) {
                    spaceIndex = i
                    break
                }
            }
            return spaceIndex > 14
        }
        return false
    }

    @JvmStatic
    fun tableExists(
        st: StandardDatabase,
        temp: Boolean,
        tableName: String?
    ): Boolean {
        var exists = false
        if (!TextUtils.isEmpty(tableName)) {
            // The master table name is put into the SQL text, while the type and the table name
            // are bound as arguments.
            val master = if (temp) "sqlite_temp_master" else "sqlite_master"
            val sqlQuery = HtmlTemplate.concat(
                "SELECT COUNT(*) FROM `", master,
                "` WHERE type = ? AND name = ?"
            )
            var cursor: Cursor? = null
            try {
                cursor = st.rawQuery(sqlQuery, arrayOf("table", tableName))
                if (cursor != null && cursor.moveToFirst()) {
                    val tableCount = cursor.getInt(0)
                    if (tableCount > 0) {
                        exists = true
                    }
                }
            } catch (e: Exception) {
                // A failed query is only printed, and the method reports false. The finally block
                // closes the cursor in every case.
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
        return exists
    }

    @JvmStatic
    fun maxPool1d(x: Tensor, size: Int): Tensor? {
        if (CrashShield.isProtected(AppUtils::class.java)) return null
        try {
            val batch = x.shape[0]
            val lengthSeq = x.shape[1]
            val channels = x.shape[2]
            val outLen = lengthSeq - size + 1
            val result = Tensor(intArrayOf(batch, outLen, channels))
            val data = x.data
            val out = result.data
            for (b in 0 until batch) for (c in 0 until channels) {
                for (t in 0 until outLen) {
                    val dest = (b * outLen) * channels + t * channels + c
                    val src = (b * lengthSeq) * channels + t * channels + c
                    // Each window starts from negative infinity, so any real input value replaces
                    // it.
                    out[dest] = Float.NEGATIVE_INFINITY
                    for (k in 0 until size) out[dest] = Math.max(out[dest], data[k * channels + src])
                }
            }
            return result
        } catch (t: Throwable) {
            CrashShield.protect(AppUtils::class.java, t)
            return null
        }
    }

    @JvmStatic
    fun matMul(x: Tensor, w: Tensor): Tensor? {
        if (CrashShield.isProtected(AppUtils::class.java)) return null
        try {
            val rows = x.shape[0]
            val dim = w.shape[0]
            val cols = w.shape[1]
            val result = Tensor(intArrayOf(rows, cols))
            val xData = x.data
            val wData = w.data
            val out = result.data
            for (i in 0 until rows) for (j in 0 until cols) {
                out[i * cols + j] = 0f
                for (n in 0 until dim) out[i * cols + j] =
                    out[i * cols + j] + (xData[i * dim + n] * wData[n * cols + j])
            }
            return result
        } catch (t: Throwable) {
            CrashShield.protect(AppUtils::class.java, t)
            return null
        }
    }

    @JvmStatic
    fun trackEvent(name: String?) {
        val params = buildTrackingParams()
        params.toString()
        SensorsDataAPI.sharedInstance().track(name, JSONObject(params))
    }

    @JvmStatic
    fun trackEventWithOneParam(name: String?, key1: String?, value1: String?) {
        val params = buildTrackingParams()
        // Extra keys go into the same HashMap as the base properties, so a key equal to a base key
        // such as "us_lang" replaces the base value.
        params.put(key1, value1)
        params.toString()
        SensorsDataAPI.sharedInstance().track(name, JSONObject(params))
    }

    @JvmStatic
    fun trackEventWithTwoParams(
        name: String?,
        key1: String?,
        value1: String?,
        key2: String?,
        value2: String?
    ) {
        val params = buildTrackingParams()
        params.put(key1, value1)
        params.put(key2, value2)
        params.toString()
        SensorsDataAPI.sharedInstance().track(name, JSONObject(params))
    }

    @JvmStatic
    fun trackEventWithThreeParams(
        name: String?,
        key1: String?,
        value1: String?,
        key2: String?,
        value2: String?,
        key3: String?,
        value3: String?
    ) {
        val params = buildTrackingParams()
        params.put(key1, value1)
        params.put(key2, value2)
        params.put(key3, value3)
        params.toString()
        SensorsDataAPI.sharedInstance().track(name, JSONObject(params))
    }

    @JvmStatic
    fun trackEventWithFourParams(
        name: String?,
        key1: String?,
        value1: String?,
        key2: String?,
        value2: String?,
        key3: String?,
        value3: String?,
        key4: String?,
        value4: String?
    ) {
        val params = buildTrackingParams()
        params.put(key1, value1)
        params.put(key2, value2)
        params.put(key3, value3)
        params.put(key4, value4)
        params.toString()
        SensorsDataAPI.sharedInstance().track(name, JSONObject(params))
    }

    @JvmStatic
    fun callStaticOnClasses(
        db: StandardDatabase?,
        methodName: String?,
        isPositive: Boolean,
        vararg classes: Class<*>
    ) {
        if (classes.size >= 1) {
            // The try wraps the whole loop, so the first failing class stops calls to the classes
            // after it. The failure is only printed.
            try {
                for (clazz in classes) {
                    val method = clazz.getDeclaredMethod(
                        methodName,
                        Database::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    method.invoke(null, db, isPositive)
                }
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun reluInPlace(x: Tensor) {
        if (CrashShield.isProtected(AppUtils::class.java)) return
        try {
            val data = x.data
            val len = data.size
            for (i in 0 until len) if (data[i] < 0) data[i] = 0f
        } catch (t: Throwable) {
            CrashShield.protect(AppUtils::class.java, t)
        }
    }

    @JvmStatic
    fun writeLongBigEndian(outputBuffer: ByteArray, pos: Int, l: Long) {
        var index = pos
        for (i in 7 downTo 0) {
            outputBuffer[index++] = (l shr (i shl 3)).toByte()
        }
    }
}
