/*
 * Overrides getAnimatedValue with a non-null Any return type for Kotlin callers.
 */
package teldato

import android.animation.ValueAnimator

class NonNullAnimator : ValueAnimator() {

    override fun getAnimatedValue(): Any {
        val value = super.getAnimatedValue()
        return value
    }
}
