/*
 * Supplies a banner's pages to its RecyclerView. The creator names the page layout and builds a
 * holder for each page. onBindViewHolder maps a list position to a data index, fills the holder
 * with that item, and reports taps on the page by that same index to the click listener.
 */
package com.cydetro.bookreader.widget.convenientbanner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.widget.convenientbanner.holder.CBViewHolderCreator;
import com.cydetro.bookreader.widget.convenientbanner.holder.Holder;
import com.cydetro.bookreader.widget.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * Banner pages. When looping, the data is repeated three times so the pager can turn past either
 * end; every position maps back to its real index.
 */
public class CBPageAdapter<T> extends RecyclerView.Adapter<Holder> {
    public final List<T> datas;
    public final CBViewHolderCreator creator;
    public final boolean canLoop;
    private OnItemClickListener onItemClickListener;

    public CBPageAdapter(CBViewHolderCreator creator, List<T> datas, boolean canLoop) {
        this.creator = creator;
        this.datas = datas;
        this.canLoop = canLoop;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public int getRealItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemCount() {
        // With looping, 4 items give 12 positions. An empty or null list gives 0 either way, so no
        // page is bound.
        return canLoop ? getRealItemCount() * 3 : getRealItemCount();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
        return creator.createHolder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // This maps a looped position back to a data index, for example position 9 of 4 items
        // gives 9 % 4 = 1.
        final int real = position % getRealItemCount();
        holder.updateUI(datas.get(real));
        // The listener field is read when the tap happens, so a listener set after binding still
        // gets taps.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(real);
        });
    }
}
