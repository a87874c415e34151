/*
 * Runnable that widens the anchor's touch area by padding pixels on every side and installs the
 * result as the container's TouchDelegate.
 */
package app.touch;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchAreaExpander implements Runnable {
    public final View anchor;
    public final int padding;
    public final View container;

    public TouchAreaExpander(View anchor, View container, int padding) {
        this.anchor = anchor;
        this.padding = padding;
        this.container = container;
    }

    @Override public void run() {
        Rect bounds = new Rect();
        // The hit rect is in the anchor's parent coordinates, so container should be that parent,
        // and this should run after layout. Example: rect (10,10,50,50) with padding 8 becomes
        // (2,2,58,58).
        anchor.getHitRect(bounds);
        bounds.top -= padding;
        bounds.bottom += padding;
        bounds.left -= padding;
        bounds.right += padding;
        TouchDelegate delegate = new TouchDelegate(bounds, anchor);
        // Replaces any delegate the container already had.
        container.setTouchDelegate(delegate);
    }
}
