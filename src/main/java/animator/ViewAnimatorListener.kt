/*
 * Reacts to animator lifecycle events for one view, with the behaviour chosen by kind. Only the
 * end event does any work. Because cancel is ignored, a cancelled animation still reaches
 * handleEnd through the end callback that follows it.
 */
package animator

import android.animation.Animator
import android.view.View
import com.litao.slider.BaseSlider

// Kind 0 targets a BaseSlider; any other kind shows the view when the animation ends
class ViewAnimatorListener(val view: View, val kind: Int): Animator.AnimatorListener {
    override fun onAnimationStart(animator:Animator) { handleStart(animator) }
    override fun onAnimationEnd(animator:Animator) { handleEnd(animator) }
    override fun onAnimationCancel(animator: Animator) { }
    override fun onAnimationRepeat(animator:Animator) { handleRepeat(animator) }

    /**
     * Start and repeat do nothing for any kind.
     */
    private fun handleStart(animator:Animator) {
        when(kind) {
            0 -> {}
        }
    }

    private fun  handleEnd(animator:Animator) {
        when(kind) {
            0 -> (view as BaseSlider).o()
            else -> (view as com.tp.adx.sdk.ui.a_2).visibility = 0
        }
    }

    private fun  handleRepeat(animator:Animator) {
        when(kind) {
            0 -> {}
        }
    }
}
