/*
 * Grid layout manager with spanCount columns that reports no scrolling on either axis, so its
 * RecyclerView does not scroll on touch or fling.
 */
package app.bookshelf;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollingGridLayoutManager extends GridLayoutManager {
    public NonScrollingGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override public boolean canScrollHorizontally() {
        return false;
    }

    @Override public boolean canScrollVertically() {
        return false;
    }
}
