/*
 * Drives a RecyclerView pager through a BannerPageHelper. setPages builds the adapter and gives
 * the helper the real page count and start position. The helper's page callbacks repaint the dots
 * and are forwarded to the outside listener. Turning posts switchTask on this view; turning
 * records whether a turn is pending, and canTurn records whether touch may restart it.
 */
package com.cydetro.bookreader.widget.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.convenientbanner.adapter.CBPageAdapter;
import com.cydetro.bookreader.widget.convenientbanner.holder.CBViewHolderCreator;
import com.cydetro.bookreader.widget.convenientbanner.listener.OnItemClickListener;
import com.cydetro.bookreader.widget.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

import app.banner.BannerPageHelper;
import app.tasks.BackgroundTask;
import app.ui.GlobalLayoutListener;
import banner.BannerScrollListener;

/**
 * A looping image carousel with page dots that turns itself every turningInterval ms while turning
 * is on. Touching it pauses the turning until the finger lifts.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    public CBLoopViewPager viewPager;
    public final BannerPageHelper pageHelper = new BannerPageHelper();
    /**
     * startTurning posts this runnable and stopTurning removes it, both through this view's
     * message queue.
     */
    public final Runnable switchTask = new BackgroundTask(this);
    public long turningInterval = 5000;
    public boolean turning;
    /**
     * Set by the first startTurning with a non-negative interval; stopTurning does not clear it,
     * so a later touch release restarts turning after a stop.
     */
    public boolean canTurn;
    public boolean canLoop = true;
    public CBPageAdapter<T> pageAdapter;
    private List<T> datas;
    private int[] pageIndicatorId;
    private final LinearLayout loPageTurningPoint;
    private final ArrayList<ImageView> indicators = new ArrayList<>();
    private BannerScrollListener onPageChangeListener;
    private OnItemClickListener onItemClickListener;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.include_viewpager, this, true);
        viewPager = findViewById(R.id.cbLoopViewPager);
        loPageTurningPoint = findViewById(R.id.loPageTurningPoint);
        viewPager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        pageHelper.attachToRecyclerView(viewPager);
        pageHelper.setOnPageChangeListener(new BannerScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (onPageChangeListener != null) onPageChangeListener.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onPageChangeListener != null) onPageChangeListener.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onPageSelected(int index) {
                for (int i = 0; i < indicators.size(); i++) {
                    // ids[1] marks the selected page; when no dots have been built, the list is
                    // empty and this loop does nothing.
                    indicators.get(i).setImageResource(pageIndicatorId[i == index ? 1 : 0]);
                }
                if (onPageChangeListener != null) onPageChangeListener.onPageSelected(index);
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> datas) {
        this.datas = datas;
        // The stored click listener is passed to each new adapter, so a listener set before
        // setPages still applies.
        pageAdapter = new CBPageAdapter<>(creator, datas, canLoop);
        pageAdapter.setOnItemClickListener(onItemClickListener);
        viewPager.setAdapter(pageAdapter);
        // setPageIndicator makes no dots while datas is null, so ids given before setPages are
        // turned into dots here.
        if (pageIndicatorId != null) setPageIndicator(pageIndicatorId);
        pageHelper.realCount = datas.size();
        pageHelper.canLoop = canLoop;
        // With looping, the first item is datas.size(); for example, 4 pages start at adapter
        // position 4, leaving a full set before it to scroll back into. Without looping, it starts
        // at 0.
        pageHelper.setFirstItemPos(canLoop ? datas.size() : 0);
        // The helper's kind-4 GlobalLayoutListener goes on the pager's view tree, so its work runs
        // at the pager's next layout pass.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(pageHelper, 4));
        return this;
    }

    /** ids[0] is the dot of the other pages, ids[1] the dot of the page shown. */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        pageIndicatorId = ids;
        loPageTurningPoint.removeAllViews();
        indicators.clear();
        if (datas == null) return this;
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(margin, 0, margin, 0);
            // The dot for the helper's current real item gets ids[1], so ids needs at least two
            // entries.
            dot.setImageResource(ids[i == pageHelper.getRealCurrentItem() ? 1 : 0]);
            indicators.add(dot);
            loPageTurningPoint.addView(dot);
        }
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(BannerScrollListener listener) {
        onPageChangeListener = listener;
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        if (pageAdapter != null) pageAdapter.setOnItemClickListener(listener);
        return this;
    }

    /** Starts turning every interval ms; a negative interval leaves the banner as it is. */
    public ConvenientBanner<T> startTurning(long interval) {
        // A negative interval returns without stopping an ongoing turn or changing the saved
        // interval.
        if (interval < 0) return this;
        // Removing the pending task first keeps at most one switchTask queued, so repeated calls
        // do not stack turns.
        if (turning) stopTurning();
        canTurn = true;
        turningInterval = interval;
        turning = true;
        postDelayed(switchTask, interval);
        return this;
    }

    public ConvenientBanner<T> startTurning() {
        return startTurning(turningInterval);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(switchTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Lifting, cancelling or touching outside restarts turning with the saved interval, and
        // pressing down stops it, but only once canTurn is set. Every event still reaches super,
        // so swipes reach the pager.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            if (canTurn) startTurning(turningInterval);
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) stopTurning();
        }
        return super.dispatchTouchEvent(ev);
    }
}
