/*
 * Draws a bar whose filled width is currentProgress percent of the view's width. A page's progress
 * enters through setWebProgress, which starts one creep animation when the bar is not showing and
 * a finish animation from 95 on. startAnim cancels and replaces any running animator and sets
 * currentState.
 */
package com.cydetro.bookreader.widget.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.web.ui.AnimatorEndDispatcher;
import app.web.ui.AnimatorUpdateDispatcher;

/**
 * Thin page-load bar over a WebView. It creeps towards 95% while the page loads and runs to 100%
 * and hides when the page is done. currentState: 0 idle, 1 loading, 2 finishing.
 */
public class WebProgress extends View {
    public int progressHeight;
    public boolean showing;
    public float currentProgress;
    public int currentState;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = Color.GREEN;
    private int endColor = Color.GREEN;
    private ValueAnimator animator;

    public WebProgress(Context context) {
        super(context);
        paint.setColor(startColor);
    }

    public void setColor(int start, int end) {
        startColor = start;
        endColor = end;
        // The gradient needs a width. Before the first layout no gradient is set here, and
        // onSizeChanged builds it once the width is known; equal colours draw a plain colour.
        paint.setShader(start != end && getWidth() > 0 ? new LinearGradient(0, 0, getWidth(), 0, start, end, Shader.TileMode.CLAMP) : null);
        paint.setColor(start);
    }

    public void setColor(String start, String end) {
        setColor(Color.parseColor(start), Color.parseColor(end));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always exactly progressHeight; it stays 0 until set, so nothing shows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(progressHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (startColor != endColor) {
            paint.setShader(new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a width of 1080 and currentProgress 50 fill 540 px.
        canvas.drawRect(0, 0, getWidth() * currentProgress / 100f, getHeight(), paint);
    }

    /** Progress from the page: below 95 the bar keeps creeping, from 95 on it finishes. */
    public void setWebProgress(int newProgress) {
        // Repeated values below 95 while showing change nothing, so the creep is not restarted on
        // each callback. Any value from 95 up, or a negative one, finishes the bar.
        if (newProgress >= 0 && newProgress < 95) {
            if (!showing) {
                showing = true;
                setVisibility(VISIBLE);
                currentProgress = 0;
                startAnim(false);
            }
        } else {
            startAnim(true);
        }
    }

    /** Creeps to 95% (not finished) or runs to 100%, after which AnimatorEndDispatcher hides it. */
    public void startAnim(boolean finished) {
        if (animator != null) {
            animator.cancel();
        }
        // The new animation starts at the stored currentProgress rather than at 0.
        animator = ValueAnimator.ofFloat(currentProgress, finished ? 100f : 95f);
        animator.setInterpolator(new LinearInterpolator());
        // Creep time shrinks with the progress already made: from 0 it takes 8000 ms, and from 50
        // it takes 4000 ms. The finish always takes 300 ms.
        animator.setDuration(finished ? 300 : (long) (8000 * (1f - currentProgress / 100f)));
        animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));
        animator.addListener(new AnimatorEndDispatcher(this, 0));
        currentState = finished ? 2 : 1;
        if (finished) {
            // Cleared here so that the next page's first progress below 95 restarts the bar from
            // 0.
            showing = false;
        }
        animator.start();
    }
}
