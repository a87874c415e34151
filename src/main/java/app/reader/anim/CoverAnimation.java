package app.reader.anim;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.cydetro.bookreader.widget.page.ZPage;
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Direction;

/**
 * Cover turn (Mode.COVER): the turning page slides over the page beneath, which stays still.
 */
public final class CoverAnimation extends ThreePageAnimation {
    private final Rect srcRect, dstRect;
    private final Paint shadowPaint = new Paint();

    public CoverAnimation(int w, int h, ZPage cur, ZPage next) {
        super(w, h, cur, next);
        srcRect = new Rect(0, 0, viewWidth, height);
        dstRect = new Rect(0, 0, viewWidth, height);
        shadowPaint.setColor(Color.argb(60, 0, 0, 0));
    }

    @Override public void startAutoScroll() {
        int dx = turnDistance();
        scroller.startScroll((int) posX, 0, dx, 0, Math.abs(dx) * 400 / viewWidth);
        super.startAutoScroll();
    }

    /**
     * NEXT: the current page moves left off the next one. PREV: the previous page comes in
     * from the left over the current one.
     */
    @Override public void drawContent(Canvas c) {
        int edge;
        if (direction == Direction.NEXT) {
            edge = (int) (viewWidth - downX + posX);
            if (edge > viewWidth) edge = viewWidth;
            c.drawBitmap(getBitmap(1), 0f, 0f, null);
            srcRect.left = viewWidth - edge;
            dstRect.right = edge;
            c.drawBitmap(getBitmap(0), srcRect, dstRect, null);
        } else {
            edge = (int) (posX - downX);
            if (edge < 0) { edge = 0; downX = posX; }
            c.drawBitmap(getBitmap(0), 0f, 0f, null);
            srcRect.left = viewWidth - edge;
            dstRect.right = edge;
            c.drawBitmap(getBitmap(-1), srcRect, dstRect, null);
        }
        c.drawRect(edge, 0, Math.min(viewWidth, edge + 12), height, shadowPaint);
    }
}
