package app.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import app.dispatch.ReaderConfig;

import com.cydetro.bookreader.widget.page.ZPage;
import com.cydetro.bookreader.widget.page.anima.BaseAnimation;
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Direction;

/**
 * State shared by the page-turn animations. posX / firstX are the latest touch x, startY the
 * latest touch (or scroller) y and curY the y already drawn, so curY - startY is the distance
 * a frame scrolls. downX / downY is where the gesture started, lastX / lastY the previous move
 * (0, 0 before the first move).
 */
public abstract class BasePageAnimation extends BaseAnimation {
    public final int width, height, viewWidth, offsetY;
    public final View view;
    public final ZPage curPage;
    public final ReaderConfig config = ReaderConfig.getInstance();
    public final Scroller scroller;
    public Direction direction = Direction.NONE;
    public boolean blocked, moving, moved, noPage, scrolling, turnNext;
    public float downX, downY, posX, curY, startY;
    public int lastX, lastY, firstX;

    public BasePageAnimation(int w, int h, int padX, int padY, ZPage cur, ZPage next) {
        viewWidth = w;
        width = w - padX * 2;
        height = h - padY * 2;
        offsetY = padY;
        view = cur;
        curPage = cur;
        scroller = new Scroller(cur.getContext(), new LinearInterpolator());
    }

    public void setDirection(Direction d) {
        direction = d;
    }

    public void setTouchPoint(float x, float y) {
        posX = x;
        firstX = (int) x;
        startY = y;
    }

    /**
     * Starts a gesture at (x, y).
     */
    public void setDownPoint(float x, float y) {
        downX = x;
        downY = y;
        posX = x;
        curY = startY = y;
        lastX = lastY = 0;
        moved = noPage = blocked = false;
    }

    public void startAutoScroll() {
        scrolling = true;
        moving = true;
        view.postInvalidate();
    }

    /**
     * Draws a frame; what it scrolled counts as drawn.
     */
    public final void draw(Canvas canvas) {
        drawPage(canvas);
        curY = startY;
    }

    /**
     * Called from the view's computeScroll: follows the scroller and, when it has stopped, ends
     * the turn (the bitmaps rotate and the loader moves to the new page).
     */
    public final void scrollAnim() {
        if (scroller.computeScrollOffset()) {
            setTouchPoint(scroller.getCurrX(), scroller.getCurrY());
            view.postInvalidate();
        } else if (scrolling) {
            scrolling = false;
            if (shiftBitmaps()) curPage.chapterLoader.notifyPageChanged(direction);
            setDirection(Direction.NONE);
            moving = false;
            view.postInvalidate();
        }
    }

    public abstract void stopAnimation();

    public abstract boolean shiftBitmaps();

    public abstract void drawPage(Canvas canvas);

    public abstract Bitmap getBitmap(int index);

    public abstract void onTouchEvent(MotionEvent event);
}
