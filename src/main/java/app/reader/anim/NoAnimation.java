/*
 * Turns pages with no motion: startAutoScroll clears moving right after starting, so the base
 * drawPage shows the static current bitmap.
 */
package app.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.cydetro.bookreader.widget.page.ZPage;

public final class NoAnimation extends ThreePageAnimation {

    public NoAnimation(int w, int h, ZPage cur, ZPage next) {
        super(w, h, cur, next);
    }

    @Override public void startAutoScroll() { super.startAutoScroll(); moving = false; }

    @Override public void drawContent(Canvas c) { c.drawBitmap((Bitmap) bitmaps.get(1), 0f, 0f, null); }
}
