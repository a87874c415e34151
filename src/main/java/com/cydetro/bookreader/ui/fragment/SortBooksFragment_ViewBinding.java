/*
 * Binds the SortBooksFragment's two stateful layouts, list recycler and refresh layout to its
 * fields, and gives the scroll-to-top view a MultiActivityClickListener with code 5. Each lookup
 * throws if the id is missing or the view has another class, naming the quoted field.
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

public class SortBooksFragment_ViewBinding implements Unbinder {
    @UiThread
    public SortBooksFragment_ViewBinding(SortBooksFragment target, View view) {
        target.stateful = (StatefulLayout) Utils.findRequiredViewAsType(view, 2131231724, "field 'stateful'", StatefulLayout.class);
        target.statefulBooks = (StatefulLayout) Utils.castView(Utils.findRequiredView(view, 2131231725, "field 'statefulBooks'"), 2131231725, "field 'statefulBooks'", StatefulLayout.class);
        // The recycler is stored in labelRecycler, which the fragment's initView then sets up with
        // its adapter and scroll listener.
        target.labelRecycler = (RecyclerView) Utils.castView(Utils.findRequiredView(view, 2131231741, "field 'labelRecycler'"), 2131231741, "field 'labelRecycler'", RecyclerView.class);
        target.refreshLayout = (NsRefreshLayout) Utils.castView(Utils.findRequiredView(view, 2131231589, "field 'refreshLayout'"), 2131231589, "field 'refreshLayout'", NsRefreshLayout.class);
        View view2 = Utils.findRequiredView(view, 2131231090, "method 'click'");
        // This view is kept only in the binding's scrollTopButtonView; the fragment has no field
        // for it.
        scrollTopButtonView = view2;
        view2.setOnClickListener(new MultiActivityClickListener(target, 5));
    }

    public final View scrollTopButtonView;

    @Override
    public void unbind() {
    }
}
