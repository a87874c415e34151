/*
 * Applies each animated float from a ValueAnimator as the TextView's text size, and detaches
 * itself once the animated value equals targetSize.
 */
package app.ui.listener;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class TextSizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final TextView textView;
    public final float targetSize;
    public final ValueAnimator animator;

    public TextSizeAnimatorListener(final TextView textView, final float targetSize, final ValueAnimator animator) {
        this.textView = textView;
        this.targetSize = targetSize;
        this.animator = animator;
    }


    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        float animateTextSize = (float) animator.getAnimatedValue();
        textView.setTextSize(0, animateTextSize);
        // Stop listening once the target size is reached
        if (animateTextSize == targetSize) {
            this.animator.removeUpdateListener(this);
        }
    }
}
