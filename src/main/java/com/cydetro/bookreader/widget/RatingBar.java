package com.cydetro.bookreader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydetro.bookreader.R;

/**
 * Five stars. setScore shows a score out of 10 (half a star's worth per point, rounded); with a
 * listener set the stars are tappable, and a tap makes the score the tapped star's index (0 to 4)
 * and fills the stars up to it.
 */
public class RatingBar extends LinearLayout {
    public interface RatingBarListener {
        void onRatingChange(float score);
    }

    private static final int STAR_COUNT = 5;
    private float score;
    private RatingBarListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setTag(i);
            star.setOnClickListener(this::onStarClick);
            addView(star, new LayoutParams(size, size));
        }
        fill(0);
    }

    public void setRatingBarListener(RatingBarListener listener) {
        this.listener = listener;
    }

    public void setScore(float score) {
        this.score = score;
        fill(Math.round(score / 10f * STAR_COUNT));
    }

    public float getScore() {
        return score;
    }

    private void onStarClick(View star) {
        if (listener == null) {
            return;
        }
        score = (Integer) star.getTag();
        fill((int) score + 1);
        listener.onRatingChange(score);
    }

    private void fill(int filled) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < filled ? R.mipmap.ic_rating_fill : R.mipmap.ic_rating_empty);
        }
    }
}
