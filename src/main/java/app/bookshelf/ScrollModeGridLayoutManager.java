/*
 * Grid layout manager whose scrollMode limits scrolling: mode 0 blocks both axes, any other mode
 * keeps the grid's default horizontal answer, and vertical scrolling is off in every mode.
 */
package app.bookshelf;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ScrollModeGridLayoutManager extends GridLayoutManager {
    //1 可左右滚动 纵向不可滚动
    //0 不可滚动 左右，上下

    public final int scrollMode;

    public ScrollModeGridLayoutManager(Context context, int spanCount, int scrollMode) {
        super(context, spanCount);
        this.scrollMode = scrollMode;
    }

    @Override public boolean canScrollHorizontally() {
        switch (scrollMode) {
            case 0:
                return false;
            default:
                // super returns true only for a horizontal orientation, and this constructor
                // leaves the grid vertical.
                return super.canScrollHorizontally();
        }
    }

    @Override public boolean canScrollVertically() {
        switch (scrollMode) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }
}
