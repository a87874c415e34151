/*
 * Shows a list of ReaderTheme entries as item_readbg rows, each with a thumbnail from the entry's
 * bgRes and a check icon shown only for a selected entry. selectItem rewrites the selected flag on
 * every entry and rebinds all rows. Each bound row hands its clicks to an ItemClickListener that
 * carries this adapter, the row position and its entry.
 */
package com.cydetro.bookreader.widget.page.layout;

import app.dispatch.ReaderTheme;

import app.click.ItemClickListener;

import app.scope.HtmlTemplate;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;

import java.util.ArrayList;

public class BgPageAdapter extends RecyclerView.Adapter<BgPageHolder> {

    /**
     * selectItem needs this to be non-null. getItemCount treats null as an empty list, so no rows
     * bind while it is null.
     */
    public ArrayList<ReaderTheme> items;
    public ThemeUI theme;

    @SuppressLint("NotifyDataSetChanged")
    public final void selectItem(int position) {
        // Leaves exactly one entry selected when position is in range: position 2 of 5 leaves only
        // index 2 true. A negative or out-of-range position clears every flag.
        for (int i = 0; i < items.size(); i++) {
            ReaderTheme ui = items.get(i);
            ui.selected = (i == position);
        }
        notifyDataSetChanged(); // 刷新适配器
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull BgPageHolder binding, @SuppressLint("RecyclerView") int position) {
        ReaderTheme uiTheme = items.get(position);
        // A null entry returns early, so the row keeps the icon, image and click listener from
        // whatever it showed last.
        if (uiTheme == null) {
            return;
        }

        binding.checkIcon.setVisibility(uiTheme.selected ? View.VISIBLE : View.GONE);

        binding.thumbnail.setImageResource(uiTheme.bgRes);

        // The position is fixed when the row binds. The full rebind in selectItem refreshes it.
        binding.clickTarget.setOnClickListener(new ItemClickListener(this, position, uiTheme, 0));
    }

    @NonNull
    @Override
    public final BgPageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses item_readbg whatever the viewType.
        return new BgPageHolder(HtmlTemplate.inflate(parent, R.layout.item_readbg, null, false));
    }
}
