/*
 * Binds the TagsChildFragment's stateful layout and tag recycler to its fields and sets no click
 * listeners. Either lookup throws if the id is missing or the view has another class.
 */
package com.cydetro.bookreader.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydetro.bookreader.widget.state.StatefulLayout;

public class TagsChildFragment_ViewBinding implements Unbinder {
    @UiThread
    public TagsChildFragment_ViewBinding(TagsChildFragment target, View view) {
        target.stateful = (StatefulLayout) Utils.findRequiredViewAsType(view, 2131231724, "field 'stateful'", StatefulLayout.class);
        target.tagRecycler = (RecyclerView) Utils.castView(Utils.findRequiredView(view, 2131231741, "field 'tagRecycler'"), 2131231741, "field 'tagRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
