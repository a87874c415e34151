/*
 * Binds CenterFragment's three view fields from the inflated layout by id. Each lookup is
 * required, so a missing or wrongly typed view fails at bind time with the quoted field name in
 * the message.
 */
package com.cydetro.bookreader.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.refreshview.XRefreshView;
import com.cydetro.bookreader.widget.state.StatefulLayout;

public class CenterFragment_ViewBinding implements Unbinder {
  @UiThread
  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'xRefreshView'", XRefreshView.class);
    target.centerRecycler = Utils.castView(Utils.findRequiredView(source, R.id.centerRecycler, "field 'centerRecycler'"), R.id.centerRecycler, "field 'centerRecycler'", RecyclerView.class);
    target.stateful = Utils.castView(Utils.findRequiredView(source, R.id.stateful, "field 'stateful'"), R.id.stateful, "field 'stateful'", StatefulLayout.class);
  }

  /**
   * Nothing is released here; the fragment keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
