package com.cydetro.bookreader.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ButterKnifeBinder;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.refreshview.XRefreshView;
import com.cydetro.bookreader.widget.state.StatefulLayout;

/**
 * Binds the three views by id. Each required lookup fails if the id is missing from the layout,
 * and the quoted field name identifies which one.
 */
public class CenterFragment_ViewBinding implements Unbinder {
  @UiThread
  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    target.xRefreshView = ButterKnifeBinder.findRequiredViewAsType(source, R.id.id_xrefreshview_cf, "field 'xRefreshView'", XRefreshView.class);
    target.centerRecycler = ButterKnifeBinder.castView(ButterKnifeBinder.findRequiredView(source, R.id.id_recycler_center, "field 'centerRecycler'"), R.id.id_recycler_center, "field 'centerRecycler'", RecyclerView.class);
    target.stateful = ButterKnifeBinder.castView(ButterKnifeBinder.findRequiredView(source, R.id.stateful_center, "field 'stateful'"), R.id.stateful_center, "field 'stateful'", StatefulLayout.class);
  }
}
