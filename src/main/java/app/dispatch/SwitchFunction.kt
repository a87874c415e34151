/*
 * A function object whose behaviour is fixed by kind at construction. Each branch casts the
 * argument to the type it expects, so a wrong type throws ClassCastException. Any kind above 12
 * falls to the last branch.
 */
package app.dispatch

import android.animation.Animator
import androidx.core.animation.AnimatorKt
import androidx.savedstate.serialization.SavedStateConfig_androidKt
import java.io.File
import java.util.regex.Pattern
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.ZipFilesKt

class SwitchFunction(val kind: Int) : (Any?) -> Any? {

    public override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> Unit
            1 -> value == null
            2 -> {
                val pair = value as Pair<*, *>
                // A pair of "size" and 3 gives "size=3".
                pair.first.toString() + "=" + pair.second
            }
            3 -> AnimatorKt.b(value as Animator)
            4 -> AnimatorKt.a(value as Animator)
            5 -> SavedStateConfig_androidKt.a(value as List<Any?>)
            6 -> Pattern.quote(value as String)
            // The byte is written as two lowercase hex digits, with negative bytes taken as
            // unsigned: -1 gives "ff" and 10 gives "0a".
            7 -> String.format("%02x", value as Byte)
            8 -> String.format("%02x", value as Byte)
            9 -> (value as File).name.endsWith(".nb")
            10 -> value as File
            11 -> {
                val file = value as File
                // True only for an existing regular file of length zero. Directories and missing
                // files give false.
                file.isFile && file.length() == 0L
            }
            12 -> ResourceFileSystem.b(value as ZipEntry)
            else -> ZipFilesKt.a(value as ZipEntry)
        }
    }
}
