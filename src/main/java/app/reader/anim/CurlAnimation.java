/*
 * Slides the current page sideways against its neighbour in a horizontal turn. The drag from downX
 * to posX sets a split column. drawContent rewrites the edges of four shared rectangles each
 * frame, and startAutoScroll lets the scroller finish the turn from the current posX.
 */
package app.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.cydetro.bookreader.widget.page.ZPage;
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Direction;

import java.util.ArrayList;

public final class CurlAnimation extends ThreePageAnimation {

    /**
     * drawContent writes edges into these; each starts as the whole page.
     */
    public Rect rightSrcRect, rightDstRect, leftSrcRect, leftDstRect;

    public CurlAnimation(int w, int h, ZPage cur, ZPage next) {
        super(w, h, cur, next);
        rightSrcRect = new Rect(0, 0, viewWidth, height);
        rightDstRect = new Rect(0, 0, viewWidth, height);
        leftSrcRect = new Rect(0, 0, viewWidth, height);
        leftDstRect = new Rect(0, 0, viewWidth, height);
    }

    @Override public void startAutoScroll() {
        int dx = turnDistance();
        // Duration scales with distance, 300 ms for a full page width; a 540 px scroll on a 1080
        // px view takes 150 ms.
        scroller.startScroll((int) posX, 0, dx, 0, Math.abs(dx) * 300 / viewWidth);
        super.startAutoScroll();
    }

    @Override public void drawContent(Canvas c) {
        int shift, offset;
        ArrayList list = bitmaps;
        Rect rDst = rightDstRect, rSrc = rightSrcRect, lDst = leftDstRect, lSrc = leftSrcRect;
        if (direction == Direction.NEXT) {
            // Example: width 1000, downX 900, posX 500 give shift 600 and offset 400; the current
            // page's columns 400–1000 fill 0–600 and the next page's columns 0–400 fill 600–1000.
            shift = (int) (viewWidth - downX + posX);
            if (shift > viewWidth) shift = viewWidth;
            offset = viewWidth - shift;
            lSrc.left = offset; lDst.right = shift;
            rSrc.right = offset; rDst.left = shift;
            c.drawBitmap((Bitmap) list.get(2), rSrc, rDst, null);
            c.drawBitmap((Bitmap) list.get(1), lSrc, lDst, null);
        } else {
            shift = (int) (posX - downX);
            // Dragging back past the start clamps the split at 0 and moves downX, so later moves
            // are measured from there.
            if (shift < 0) { shift = 0; downX = posX; }
            offset = viewWidth - shift;
            lSrc.left = offset; lDst.right = shift;
            rSrc.right = offset; rDst.left = shift;
            c.drawBitmap((Bitmap) list.get(1), rSrc, rDst, null);
            c.drawBitmap((Bitmap) list.get(0), lSrc, lDst, null);
        }
    }

}
