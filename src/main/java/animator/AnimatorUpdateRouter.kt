/*
 * Dispatches each value-animator update to one of five behaviours picked by the kind given at
 * construction, casting target and extra to the types that branch needs. Kinds 0 and 1 drive a
 * BaseSlider directly, while kinds 2, 3 and every other value hand the updating animator to static
 * helpers on library classes. If the objects do not match the kind, the first update throws a
 * ClassCastException.
 */
package animator

import android.animation.ValueAnimator
import android.graphics.Rect
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import teldato.NonNullAnimator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ExpandCollapseAnimationHelper
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec
import com.google.android.material.progressindicator.DeterminateDrawable
import com.google.android.material.shape.MaterialShapeDrawable
import com.litao.slider.BaseSlider

class AnimatorUpdateRouter(val kind: Int, val target:Any, val extra:Any): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator:ValueAnimator) {
        when(kind) {
            0 -> {
                val slider = target as BaseSlider
                val source = extra as NonNullAnimator
                // Resize the thumb drawable from the animated fraction
                val radius = (source.getAnimatedValue().toString().toFloat() * slider.j0).toInt()
                val size = radius * 2
                slider.o.setBounds(0, 0, size, size)
                val drawable = slider.p
                if (drawable != null) {
                    BaseSlider.a(drawable, radius)
                }
                slider.postInvalidate()
            }
            1 -> {
                val slider = target as BaseSlider
                val running = extra as ValueAnimator
                // Here the value comes from the updating animator itself. The extra animator's
                // interpolator is replaced on every frame, so from this update on it runs with
                // LinearOutSlowInInterpolator.
                val value = animator.animatedValue.toString().toFloat()
                slider.W = value
                running.interpolator = LinearOutSlowInInterpolator()
                BaseSlider.z(slider, value, slider.M)
                slider.w()
                slider.postInvalidate()
                slider.Q = true
            }
            2 -> AppBarLayout.a(target as AppBarLayout, extra as MaterialShapeDrawable, animator)
            3 -> ExpandCollapseAnimationHelper.a(target as ExpandCollapseAnimationHelper,  extra as Rect, animator)
            else -> DeterminateDrawable.a(target as DeterminateDrawable,  extra as BaseProgressIndicatorSpec, animator)
        }
    }
}
