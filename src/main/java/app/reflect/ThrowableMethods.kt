/*
 * Looks up Throwable's addSuppressed and getSuppressed by reflection once, when the object is
 * first used, leaving a field null where no public method matches.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableMethods {
    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods.find { method ->
        method.name == "addSuppressed"
                && method.parameterTypes?.let {
            if (it.size == 1) {
                it[0]
            } else null
        } == Throwable::class.java
    }

    private val getSuppressedMethod: Method? = Throwable::class.java.methods.find { method ->
        method.name == "getSuppressed"
    }
}
