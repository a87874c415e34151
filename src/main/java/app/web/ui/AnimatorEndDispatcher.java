/*
 * Handles an animation's end in one of two ways chosen by the constructor's type code: type 0
 * finishes a WebProgress run, and any other type casts the view to CountDownAnimiView, calls a()
 * on its attached AdViewWrapper's ad view and makes the view clickable again.
 */
package app.web.ui;

import countdown.AdViewWrapper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.cydetro.bookreader.widget.web.WebProgress;
import com.tp.adx.sdk.ui.views.CountDownAnimiView;

public final class AnimatorEndDispatcher extends AnimatorListenerAdapter {
    private final int type;
    private final View view;

    public AnimatorEndDispatcher(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (type) {
            case 0:
                WebProgress progressView = ((WebProgress) view);
                if (progressView.currentState == 2 && progressView.currentProgress == 100) { // 进度已到100, 隐藏进度条
                    progressView.setVisibility(View.GONE);
                    progressView.currentProgress = 0;
                    progressView.setAlpha(1f);
                }
                // State returns to 0 on every end, even when the bar stays shown because it was
                // not in state 2 or had not reached 100.
                progressView.currentState = 0;
                break;
            default:
                super.onAnimationEnd(animation);
                CountDownAnimiView animiView = ((CountDownAnimiView) view);
                if (animiView.i != null) {
                    ((AdViewWrapper) animiView.i).adView.a();
                }
                animiView.setClickable(true);
                break;
        }
    }

}
