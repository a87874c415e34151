/*
 * Binds MainChildFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it in the fragment's field, throwing when a view is
 * missing. Six clickable views then each get a MainClickListener that carries the fragment and a
 * distinct index from 0 to 5, and the binding keeps those views in its own final fields. unbind
 * has an empty body, so the fields and listeners stay in place after it is called.
 */
package com.cydetro.bookreader.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.CustomScrollview;
import com.cydetro.bookreader.widget.convenientbanner.ConvenientBanner;
import com.cydetro.bookreader.widget.state.StatefulLayout;

public class MainChildFragment_ViewBinding implements Unbinder {

    @UiThread
    public MainChildFragment_ViewBinding(MainChildFragment mainChildFragment, View view) {
        // The quoted text names the field in the exception ButterKnife throws when the id is not
        // found or the view has a different type.
        mainChildFragment.xRefreshView = Utils.findRequiredViewAsType(view, R.id.xRefreshView, "field 'xRefreshView'", SwipeRefreshLayout.class);
        mainChildFragment.scrollView = Utils.castView(Utils.findRequiredView(view, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", CustomScrollview.class);
        mainChildFragment.stateful = Utils.castView(Utils.findRequiredView(view, R.id.stateful, "field 'stateful'"), R.id.stateful, "field 'stateful'", StatefulLayout.class);
        mainChildFragment.hotRecycler = Utils.castView(Utils.findRequiredView(view, R.id.hotRecycler, "field 'hotRecycler'"), R.id.hotRecycler, "field 'hotRecycler'", RecyclerView.class);
        mainChildFragment.niceRecycler = Utils.castView(Utils.findRequiredView(view, R.id.niceRecycler, "field 'niceRecycler'"), R.id.niceRecycler, "field 'niceRecycler'", RecyclerView.class);
        mainChildFragment.convenientBanner = Utils.castView(Utils.findRequiredView(view, R.id.convenientBanner, "field 'convenientBanner'"), R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        mainChildFragment.bannerBg = Utils.castView(Utils.findRequiredView(view, R.id.bannerBg, "field 'bannerBg'"), R.id.bannerBg, "field 'bannerBg'", ImageView.class);


        // Listener indices follow the order ll_rank 0, ll_hot_search 1, ll_category 2, rl_item1 3,
        // rl_item2 4, btn_search 5, which matches the id order in the fragment's @OnClick
        // annotation.
        View view2 = Utils.findRequiredView(view, R.id.ll_rank, "method 'click'");
        this.view2 = view2;
        view2.setOnClickListener(new MainClickListener(mainChildFragment, 0));

        View view3 = Utils.findRequiredView(view, R.id.ll_hot_search, "method 'click'");
        this.view3 = view3;
        view3.setOnClickListener(new MainClickListener(mainChildFragment, 1));

        View view4 = Utils.findRequiredView(view, R.id.ll_category, "method 'click'");
        this.view4 = view4;
        view4.setOnClickListener(new MainClickListener(mainChildFragment, 2));

        View view5 = Utils.findRequiredView(view, R.id.rl_item1, "method 'click'");
        this.view5 = view5;
        view5.setOnClickListener(new MainClickListener(mainChildFragment, 3));

        View view6 = Utils.findRequiredView(view, R.id.rl_item2, "method 'click'");
        this.view6 = view6;
        view6.setOnClickListener(new MainClickListener(mainChildFragment, 4));

        View view7 = Utils.findRequiredView(view, R.id.btn_search, "method 'click'");
        this.view7 = view7;
        view7.setOnClickListener(new MainClickListener(mainChildFragment, 5));
    }

    @Override
    public void unbind() {
    }

    /**
     * These hold the six clickable views; each is set once in the constructor.
     */
    public final View view2;
    public final View view5;
    public final View view3;
    public final View view4;
    public final View view6;
    public final View view7;
}
