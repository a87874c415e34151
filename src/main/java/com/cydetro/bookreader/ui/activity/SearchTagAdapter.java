/*
 * Builds one inflated TextView per hot-word string for the tag flow layout, showing the word
 * through CommonUtils.convertText.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.flowlayout.TagFlowLayout;
import tagflow.TagAdapter;

import java.util.ArrayList;

public final class SearchTagAdapter extends TagAdapter {
    public final SearchBookActivity activity;

    public SearchTagAdapter(SearchBookActivity searchBookActivity, ArrayList arrayList) {
        super(arrayList);
        this.activity = searchBookActivity;
    }

    @Override  // tagflow.TagAdapter
    public final TextView getTagView(TagFlowLayout tagFlowLayout, Object object) {
        String s = (String)object;
        // The tags view is passed as parent only for layout parameters; attachToRoot is false
        // because the flow layout adds the view itself.
        TextView textView = (TextView)LayoutInflater.from(activity).inflate(2131427464, activity.tags, false);
        textView.setText(CommonUtils.convertText(s));
        return textView;
    }
}
