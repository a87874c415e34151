/*
 * Binds the TagsBooksFragment's stateful layout, tag recycler and refresh layout to its fields,
 * and gives the scroll-to-top view a MultiActivityClickListener with code 6. A missing id or a
 * view of another class makes the lookup throw, naming the quoted field.
 */
package com.cydetro.bookreader.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydetro.bookreader.ui.activity.MultiActivityClickListener;
import com.cydetro.bookreader.widget.refresh.NsRefreshLayout;
import com.cydetro.bookreader.widget.state.StatefulLayout;

public class TagsBooksFragment_ViewBinding implements Unbinder {
    @UiThread
    public TagsBooksFragment_ViewBinding(TagsBooksFragment target, View view) {
        target.stateful = (StatefulLayout) Utils.findRequiredViewAsType(view, 2131231724, "field 'stateful'", StatefulLayout.class);
        target.tagRecycler = (RecyclerView) Utils.castView(Utils.findRequiredView(view, 2131231741, "field 'tagRecycler'"), 2131231741, "field 'tagRecycler'", RecyclerView.class);
        target.refreshLayout = (NsRefreshLayout) Utils.castView(Utils.findRequiredView(view, 2131231589, "field 'refreshLayout'"), 2131231589, "field 'refreshLayout'", NsRefreshLayout.class);
        View view2 = Utils.findRequiredView(view, 2131231090, "method 'click'");
        // This view is kept only in the binding; the fragment has no field for it.
        scrollTopButtonView = view2;
        view2.setOnClickListener(new MultiActivityClickListener(target, 6));
    }

    public final View scrollTopButtonView;

    @Override
    public void unbind() {
    }
}
