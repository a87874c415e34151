/*
 * Makes a horizontal RecyclerView page like a banner. The PagerSnapHelper snaps to whole items,
 * and each idle scroll state selects the snapped item. select stores that item, reports it once
 * per new page as an index into the data, and with canLoop jumps into the middle copy of the data.
 * attachToRecyclerView must run before setCurrentItem or settle, since both use recyclerView.
 */
package app.banner;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import banner.BannerScrollListener;

/**
 * Turns a horizontal RecyclerView into a pager for ConvenientBanner: snaps to whole pages, reports
 * the settled page, and when looping jumps back into the middle copy of the data so the pager never
 * reaches either end. position is the page shown first.
 */
public class BannerPageHelper {
    public RecyclerView recyclerView;
    public int position;
    public int realCount;
    public boolean canLoop;
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private BannerScrollListener onPageChangeListener;
    private int current;
    private int lastPage = -1;

    public void attachToRecyclerView(RecyclerView view) {
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) settle();
                if (onPageChangeListener != null) onPageChangeListener.onScrollStateChanged(rv, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (onPageChangeListener != null) onPageChangeListener.onScrolled(rv, dx, dy);
            }
        });
    }

    public void setOnPageChangeListener(BannerScrollListener listener) {
        onPageChangeListener = listener;
    }

    /** Shows item first, without reporting it as a page change. */
    public void setFirstItemPos(int item) {
        // Setting lastPage too keeps a later select of this same item from being reported as a
        // change.
        position = current = lastPage = item;
    }

    public int getCurrentItem() {
        return current;
    }

    public int getRealCurrentItem() {
        // Any copy maps back to its data item, e.g. realCount 5 and current 12 give 2.
        return realCount == 0 ? 0 : current % realCount;
    }

    public void setCurrentItem(int item, boolean smooth) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(item);
            return;
        }
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(item, 0);
        select(item);
    }

    private void settle() {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        View snap = lm == null ? null : snapHelper.findSnapView(lm);
        if (snap != null) select(lm.getPosition(snap));
    }

    private void select(int item) {
        current = item;
        // Outside the middle copy the pager jumps to the same data item inside it, e.g. realCount
        // 5 and item 12 go to 5 + 2 = 7; select then runs again with 7, which is inside the middle
        // copy, so it stops after one step.
        if (canLoop && realCount > 0 && (item < realCount || item >= realCount * 2)) {
            setCurrentItem(realCount + item % realCount, false);
            return;
        }
        if (item != lastPage) {
            lastPage = item;
            if (onPageChangeListener != null) onPageChangeListener.onPageSelected(getRealCurrentItem());
        }
    }
}
