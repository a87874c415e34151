/*
 * Base for horizontal page turns that keep three full-size bitmaps for the previous, current and
 * next page. onTouchEvent picks a turn direction from the first drag past the touch slop, marks
 * the turn blocked when the finger reverses or barely moves, and on release starts the scroller.
 * Subclasses draw frames in drawContent and size the scroll with turnDistance. Aborting the
 * scroller lets stopAnimation rotate the bitmaps for an unblocked turn and report the page change.
 */
package app.reader.anim;

import app.dispatch.ReaderConfig;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.cydetro.bookreader.widget.page.ZPage;
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Direction;

import java.util.ArrayList;
import java.util.Collections;

//-- 三页动画抽象基类 --
public abstract class ThreePageAnimation extends BasePageAnimation {

    // index 0: previous page, 1: current page, 2: next page
    public final ArrayList bitmaps = new ArrayList<>();

    public ThreePageAnimation(int w, int h, ZPage cur, ZPage next) {
        super(w, h, 0, 0, cur, next);
        for (int i = 0; i < 3; i++) bitmaps.add(Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888));
    }

    public abstract void drawContent(Canvas canvas);  //-- 子类绘制逻辑 --

    /** The horizontal scroll from the touch point that ends a turn, or undoes a blocked one. */
    protected final int turnDistance() {
        int dx;
        // Each result moves posX so the split used by drawContent lands on an edge. An unblocked
        // NEXT drives shift to 0, and a blocked one back to viewWidth; PREV does the reverse. With
        // width 1000, downX 900 and posX 500, an unblocked NEXT gives -600.
        if (direction == Direction.NEXT) {
            if (blocked) {
                dx = (int) (viewWidth - downX + posX);
                if (dx > viewWidth) dx = viewWidth;
                dx = viewWidth - dx;
            } else dx = (int) -(viewWidth - downX + posX);
        } else {
            dx = (int) (blocked ? -Math.abs(posX - downX) : (viewWidth - (posX - downX)));
        }
        return dx;
    }

    @Override public final void stopAnimation() {
        Scroller s = scroller;
        if (!s.isFinished()) {
            s.abortAnimation();
            // Aborting mid-turn still commits an unblocked turn, reported before the direction is
            // cleared.
            if (shiftBitmaps()) {
                curPage.chapterLoader.notifyPageChanged(direction);
                setDirection(Direction.NONE);
            }
            scrolling = false;
            moving = false;
            setTouchPoint(s.getFinalX(), s.getFinalY());
            view.invalidate();
        }
    }

    @Override public final boolean shiftBitmaps() {
        if (blocked) return false;
        ArrayList list = bitmaps;
        switch (direction) {
            case NEXT: {
                // NEXT turns [prev, cur, next] into [cur, next, prev], reusing the old previous
                // bitmap as the next slot; PREV gives [next, prev, cur].
                Collections.swap(list, 0, 1);
                Collections.swap(list, 1, 2);
                return true;
            }
            case PREV: {
                Collections.swap(list, 1, 2);
                Collections.swap(list, 0, 1);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override public final void drawPage(Canvas c) {
        // Idle, or with no page to turn to, only the current page is shown, and blocked is set so
        // shiftBitmaps does nothing until a later move recomputes it.
        if (!moving || noPage) {
            c.drawBitmap(getBitmap(0), 0f, 0f, null);
            blocked = true;
            return;
        }
        drawContent(c);
    }

    @Override public final Bitmap getBitmap(int idx) {
        ArrayList list = bitmaps;
        return idx < 0 ? (Bitmap) list.get(0) : idx > 0 ? (Bitmap) list.get(2) : (Bitmap) list.get(1);
    }

    @Override public final void onTouchEvent(MotionEvent e) {
        // Stopping first finishes any running turn before this gesture is read; a down only
        // records the touch point here.
        stopAnimation();
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int x = (int) e.getX();
        int y = (int) e.getY();
        float f = x;
        float f2 = y;
        setTouchPoint(f, f2);
        int action = e.getAction();
        ZPage curPage = this.curPage;
        if (action != 1 && action != 3) {
            if (action != 2) return;
            if (!moved) moved = Math.abs(this.downX - f) > ((float) slop) || Math.abs(this.downY - f2) > ((float) slop);
            if (!moved) return;
            // Both zero marks the first move past the slop, which fixes the direction: a rightward
            // drag asks for the previous page, a leftward one for the next.
            if (this.lastX == 0 && this.lastY == 0) {
                if (f - this.downX > 0.0f) {
                    this.turnNext = false;
                    boolean prev = curPage.hasPrevPage();
                    setDirection(Direction.PREV);
                    if (!prev) {
                        noPage = true;
                        return;
                    }
                } else {
                    if (noPage) return;
                    this.turnNext = true;
                    boolean next = curPage.hasNextPage();
                    setDirection(Direction.NEXT);
                    if (!next) {
                        noPage = true;
                        return;
                    }
                }
            } else {
                boolean turn = this.turnNext;
                int dx = x - this.lastX;
                // Later moves block the turn when the finger goes against it, such as rightward
                // during NEXT.
                blocked = turn ? dx > 0 : dx < 0;
            }
            this.lastX = x;
            lastY = y;
            moving = true;
            view.invalidate();
            return;
        }
        moving = false;
        if (!moved) {
            ReaderConfig config = this.config;
            if (!config.touchTurn) return;
            boolean next = x > viewWidth / 2 || config.keepNextTouch;
            this.turnNext = next;
            if (next) {
                if (!curPage.hasNextPage()) return;
                setDirection(Direction.NEXT);
            } else {
                if (!curPage.hasPrevPage()) return;
                setDirection(Direction.PREV);
            }
        } else blocked = (((float) Math.abs(this.firstX - this.downX)) < ((float) (slop * 3))) || this.blocked;
        if (!this.noPage) startAutoScroll();
        view.invalidate();
    }
}
