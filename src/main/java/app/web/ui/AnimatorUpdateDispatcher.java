/*
 * Turns each animation frame into a view update chosen by the type code. Type 0 copies the value
 * into a WebProgress and redraws it. Type 1 scales the value by 3.6 into a CountDownAnimiView's
 * angle and drives its ad's countdown. Any other type asks a LottieDrawable to redraw. The target
 * is cast on every frame, so its class must match the type code or a ClassCastException follows.
 */
package app.web.ui;

import countdown.AdViewWrapper;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.LottieDrawable;
import com.cydetro.bookreader.widget.web.WebProgress;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.ui.views.CountDownAnimiView;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    private final int type;
    private final Drawable.Callback target;

    public AnimatorUpdateDispatcher(Drawable.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 0:
                // 当前百分比progress
                float animationValue = (float) animation.getAnimatedValue();
                WebProgress webProgress = ((WebProgress) target);
                webProgress.currentProgress = animationValue;
                webProgress.invalidate(); // 刷新UI
                break;
            case 1:
                // Parsing the value's string form accepts any numeric animated value, Integer as
                // well as Float.
                float angle = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                CountDownAnimiView countDownAnimiView = ((CountDownAnimiView) target);
                countDownAnimiView.h = (int) (angle / 100 * 360);
                if (countDownAnimiView.i != null) {
                    int total = countDownAnimiView.g;
                    // Example: a value of 25 gives h = 90; with g = 30 the count is 30 - (int) 7.5
                    // = 23, so the count falls from g toward 0 as the angle nears 360.
                    int nowCount = total - (int) (countDownAnimiView.h / 360f * total);
                    AdViewWrapper wrapper = (AdViewWrapper) countDownAnimiView.i;
                    com.tp.adx.sdk.ui.views.a_2 adView = wrapper.adView;
                    // adView.l keeps the last count reported, so onCountDown fires once per
                    // whole-number change rather than on every frame.
                    if (nowCount != adView.l) {
                        adView.l = nowCount;
                        TPInnerAdListener tpAdListener = adView.i;
                        if (tpAdListener != null) {
                            tpAdListener.onCountDown(nowCount);
                        }
                    }
                    // 允许关闭时显示关闭按钮
                    if (adView.h) {
                        adView.g.setVisibility(View.VISIBLE);
                        // A fresh type 1 ClickDispatcher is set on each frame while h holds, so a
                        // click on b calls a() on the ad view.
                        adView.b.setOnClickListener(new ClickDispatcher(wrapper, 1));
                    }
                }
                countDownAnimiView.invalidate();
                break;
            default:

                // pass the animator's current value on to the drawable's layer
                LottieDrawable drawable = ((LottieDrawable) target);
                // Returns without updating anything while there is no composition. The served
                // library keeps its layer and animator private and applies the animator's value
                // itself, so only a redraw is asked for.
                if (drawable.getComposition() == null) {
                    return;
                }
                drawable.invalidateSelf();
                break;
        }
    }
}
