/*
 * Lets a listener registered on a wrapper see that wrapper as the event source, whichever inner
 * animator actually fires.
 */
package teldato

import android.animation.Animator

// Forwards events to the delegate with the wrapping animator as their source
class ForwardingAnimatorListener(val animator: WrapperAnimator, val delegate: Animator.AnimatorListener
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        delegate.onAnimationStart(animator)
    }

    /**
     * The isReverse overloads call the interface defaults. On Android those defaults call the
     * single-argument versions, so these events also reach the delegate.
     */
    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        super.onAnimationStart(animation, isReverse)
    }

    override fun onAnimationEnd(animation: Animator) {
        delegate.onAnimationEnd(animator)
    }

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        super.onAnimationEnd(animation, isReverse)
    }

    override fun onAnimationCancel(animation: Animator) {
        delegate.onAnimationCancel(animator)
    }

    override fun onAnimationRepeat(animation: Animator) {
        delegate.onAnimationRepeat(animator)
    }
}
