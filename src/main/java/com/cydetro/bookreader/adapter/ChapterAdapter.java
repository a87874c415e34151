/*
 * Lists a book's chapters in the reader. The row whose chapter index equals currentIndex is shown
 * bold in activeColor, and chapters without a cache get a fixed resource color. Nothing shows
 * until both book and chapters are set.
 */
package com.cydetro.bookreader.adapter;

import app.click.ItemClickListener;
import app.scope.HtmlTemplate;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.page.data.Chapter;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter {
    public ReadActivity activity;
    public List<Chapter> chapters;
    public int currentIndex;
    public ReadActivity readerHost;
    public int activeColor;
    public int normalColor;
    public ZBook book;

    @Override
    public int getItemCount() {
        if (book == null || chapters == null) {
            return 0;
        }
        return chapters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChapterHolder h2 = (ChapterHolder) holder;
        Chapter chapter = chapters.get(position);

        // highlight the current chapter
        int index = chapter.getCurrIndex();
        // Matches on the chapter's own getCurrIndex, not on the row position.
        if (index == currentIndex) {
            h2.titleView.setTextColor(activeColor);
            h2.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            h2.titleView.setTextColor(normalColor);
            h2.titleView.setTypeface(Typeface.DEFAULT);
        }

        String title = chapter.getDurChapterName();
        title = CommonUtils.convertTextIf(title, false);
        h2.titleView.setText(title);

        // set cache status
        boolean hasCache = chapter.getHasCache();
        // The uncached color is applied after the highlight. An uncached current chapter therefore
        // stays bold but loses activeColor.
        if (hasCache) {
            h2.titleView.setSelected(true);
        } else {
            int color = activity.getResources().getColor(2131034177);
            h2.titleView.setTextColor(color);
            h2.titleView.setSelected(false);
        }

        // The click carries the row position and the chapter, with kind 2.
        h2.clickArea.setOnClickListener(new ItemClickListener(this, position, chapter, 2));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HtmlTemplate.inflate(parent, 2131427440, parent, false);
        return new ChapterHolder(view);
    }
}
