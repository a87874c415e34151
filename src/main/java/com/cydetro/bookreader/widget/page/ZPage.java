/*
 * Draws a reading page through a page-turn animation object and hands touches to it. onSizeChanged
 * records the size, marks the view prepared and builds the animation for pageMode, so touches are
 * ignored until the first size arrives. A still tap in the centre ninth retries a failed chapter
 * or calls the touch listener. Other touches go to the animation, and page checks and redraws go
 * to chapterLoader.
 */
package com.cydetro.bookreader.widget.page;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.dispatch.AnimModeSwitchMap;
import app.dispatch.ChapterLoader;
import app.dispatch.ReaderConfig;
import app.reader.anim.BasePageAnimation;
import app.reader.anim.CoverAnimation;
import app.reader.anim.CurlAnimation;
import app.reader.anim.NoAnimation;
import app.reader.anim.SlideAnimation;

import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.widget.page.TxtChapter.Status;
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Direction;
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Mode;

/**
 * The page view: draws through the page-turn animation of the chosen mode and hands touches to
 * it. A tap in the middle of the page goes to the touch listener (the menu), or retries a
 * chapter that failed to load.
 */
public class ZPage extends View {
    public ReadActivity activity;
    public int statusBarHeight;
    /**
     * Also reached as pageLoader.
     */
    public ChapterLoader chapterLoader;
    public int viewWidth, viewHeight;
    public boolean prepared;
    public BasePageAnimation pageAnimation;
    public View.OnClickListener touchListener;
    /**
     * The start mode comes from the saved skip style, and an out-of-range style gives COVER.
     */
    public Mode pageMode = Mode.getPageMode(ReaderConfig.getInstance().skipStyle);
    private float downX, downY;
    private boolean moved;

    public ZPage(Context context) {
        super(context);
    }

    public ZPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChapterLoader getPageLoader() {
        return chapterLoader;
    }

    public void setPageLoader(ChapterLoader loader) {
        chapterLoader = loader;
    }

    public void setTouchListener(View.OnClickListener listener) {
        touchListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        prepared = true;
        setPageMode(pageMode, w, h);
        // The loader may be set before or after the first size, so it is given the size here when
        // already present.
        if (chapterLoader != null) chapterLoader.setDisplaySize(w, h);
    }

    public void setPageMode(Mode mode, int w, int h) {
        pageMode = mode;
        // The mode is stored even without a size, and onSizeChanged builds its animation once the
        // view has one.
        if (w <= 0 || h <= 0) return;
        // Any case number other than 2, 3 or 4 builds a CoverAnimation.
        switch (AnimModeSwitchMap.$SwitchMap$com$talent$bookreader$widget$page$anima$BaseAnimation$Mode[mode.ordinal()]) {
            case 2:
                pageAnimation = new CurlAnimation(w, h, this, this);
                break;
            case 3:
                pageAnimation = new NoAnimation(w, h, this, this);
                break;
            case 4:
                pageAnimation = new SlideAnimation(w, h, 0, 0, this, this);
                break;
            default:
                pageAnimation = new CoverAnimation(w, h, this, this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageAnimation != null) pageAnimation.draw(canvas);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The framework calls this during drawing, which lets the animation advance its running
        // scroll one step at a time.
        if (pageAnimation != null) pageAnimation.scrollAnim();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        super.onTouchEvent(e);
        // Returning true even when not ready keeps the rest of the gesture coming to this view.
        if (!prepared || pageAnimation == null) return true;
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                pageAnimation.setDownPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once the finger passes the touch slop, the gesture counts as moved until the
                // next DOWN.
                if (!moved) moved = Math.abs(x - downX) > slop || Math.abs(y - downY) > slop;
                break;
            case MotionEvent.ACTION_UP:
                // The centre box is the middle third each way. On a 1080-pixel-wide view, x must
                // lie between 360 and 720.
                if (!moved && x > viewWidth / 3f && x < viewWidth * 2 / 3f && y > viewHeight / 3f && y < viewHeight * 2 / 3f) {
                    if (chapterLoader != null && chapterLoader.status() == Status.ERROR) {
                        // A chapter in ERROR state is retried through the activity, so activity
                        // must be set before such a tap.
                        activity.retryListener.onClick(this);
                    } else if (touchListener != null) {
                        touchListener.onClick(this);
                    }
                    // The centre tap is consumed here, so the animation never sees this UP.
                    return true;
                }
                break;
            default:
        }
        pageAnimation.onTouchEvent(e);
        return true;
    }

    /**
     * Turns a page as a tap at the page's edge would.
     */
    public void startPageAnim(Direction direction) {
        if (pageAnimation == null) return;
        if (pageAnimation instanceof SlideAnimation) {
            ((SlideAnimation) pageAnimation).startDirectionScroll(direction);
            return;
        }
        // The running turn is stopped and stepped once before a new turn starts, so two turns
        // never overlap.
        pageAnimation.stopAnimation();
        pageAnimation.scrollAnim();
        boolean next = direction == Direction.NEXT;
        // If there is no page in that direction, nothing starts.
        if (next ? !hasNextPage() : !hasPrevPage()) return;
        // The turn acts as if dragged from the bottom corner, the right edge for next and the left
        // edge for previous.
        float x = next ? viewWidth : 0;
        pageAnimation.setDownPoint(x, viewHeight);
        pageAnimation.setTouchPoint(x, viewHeight);
        pageAnimation.turnNext = next;
        pageAnimation.setDirection(direction);
        pageAnimation.startAutoScroll();
    }

    /**
     * Draws the page before (-1), at (0) or after (1) the current one again.
     */
    public void redraw(int relative) {
        if (chapterLoader != null) chapterLoader.redraw(relative);
    }

    public boolean hasPrevPage() {
        return chapterLoader != null && chapterLoader.hasPrevPage();
    }

    public boolean hasNextPage() {
        return chapterLoader != null && chapterLoader.hasNextPage();
    }
}
