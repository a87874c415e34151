/*
 * Binds views in a RecomendChildFragment layout to the fragment's fields: five type text views,
 * each also wired to a RecomendClickListener, plus the stateful container and the vertical
 * recycler. The five clickable views are also kept in this binding's own fields.
 */
package com.cydetro.bookreader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydetro.bookreader.widget.state.StatefulLayout;

public class RecomendChildFragment_ViewBinding implements Unbinder {
    /**
     * Utils.findRequiredView throws if an id is missing from the view tree, and castView throws if
     * the view has another class; both put the quoted description in the message. The layout must
     * therefore contain all seven ids with matching view types.
     */
    @UiThread
    public RecomendChildFragment_ViewBinding(RecomendChildFragment target, View view) {
        View view2 = Utils.findRequiredView(view, 2131231977, "field 'type1' and method 'click'");
        target.type1 = (TextView) Utils.castView(view2, 2131231977, "field 'type1'", TextView.class);
        type1View = view2;
        // Listener indexes run in step with the fields: index 0 goes with type1 and so on up to
        // index 4 with type5. Reordering these blocks changes the index each view's listener is
        // built with.
        view2.setOnClickListener(new RecomendClickListener(target, 0));
        View view3 = Utils.findRequiredView(view, 2131231978, "field 'type2' and method 'click'");
        target.type2 = (TextView) Utils.castView(view3, 2131231978, "field 'type2'", TextView.class);
        type2View = view3;
        view3.setOnClickListener(new RecomendClickListener(target, 1));
        View view4 = Utils.findRequiredView(view, 2131231979, "field 'type3' and method 'click'");
        target.type3 = (TextView) Utils.castView(view4, 2131231979, "field 'type3'", TextView.class);
        type3View = view4;
        view4.setOnClickListener(new RecomendClickListener(target, 2));
        View view5 = Utils.findRequiredView(view, 2131231980, "field 'type4' and method 'click'");
        target.type4 = (TextView) Utils.castView(view5, 2131231980, "field 'type4'", TextView.class);
        type4View = view5;
        view5.setOnClickListener(new RecomendClickListener(target, 3));
        View view6 = Utils.findRequiredView(view, 2131231981, "field 'type5' and method 'click'");
        target.type5 = (TextView) Utils.castView(view6, 2131231981, "field 'type5'", TextView.class);
        type5View = view6;
        view6.setOnClickListener(new RecomendClickListener(target, 4));
        // The stateful and verRecycler lookups attach no listener and are not kept in this
        // binding.
        target.stateful = (StatefulLayout) Utils.castView(Utils.findRequiredView(view, 2131231724, "field 'stateful'"), 2131231724, "field 'stateful'", StatefulLayout.class);
        target.verRecycler = (RecyclerView) Utils.castView(Utils.findRequiredView(view, 2131231994, "field 'verRecycler'"), 2131231994, "field 'verRecycler'", RecyclerView.class);
    }

    /**
     * Set once in the constructor, in the same order as the listener indexes.
     */
    public final View type1View;
    public final View type2View;
    public final View type3View;
    public final View type4View;
    public final View type5View;

    @Override
    public void unbind() {
    }
}
