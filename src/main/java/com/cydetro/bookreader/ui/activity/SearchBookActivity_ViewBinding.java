/*
 * Finds each view of the search screen by resource id through findRequiredView or
 * findRequiredViewAsType, casts it and stores it in the matching field of SearchBookActivity.
 * Three views also get a SearchBookClickListener bound to the activity, told apart by the index
 * passed in: 0 for the clear-text button, 1 for the clear-history button and 2 for the back view.
 * Those three views are kept in final fields of the binding.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydetro.bookreader.widget.flowlayout.TagFlowLayout;
import com.cydetro.bookreader.widget.refresh.NsRefreshLayout;
import com.cydetro.bookreader.widget.state.StatefulLayout;

import butterknife.internal.Utils;

public class SearchBookActivity_ViewBinding implements Unbinder {
  /**
   * The back view is looked up only for its click listener and has no field in the activity.
   */
  public final View backView;

  public final View searchCleanView;

  public final View cleanHistoryView;

  @UiThread
  public SearchBookActivity_ViewBinding(SearchBookActivity target, View source) {
    // Looks up and casts in one step, naming the field in the error text if the view is missing or
    // has the wrong type.
    target.searchEdittext = Utils.findRequiredViewAsType(source, 2131231621,
        "field 'searchEdittext'", EditText.class);
    View view = Utils.findRequiredView(source, 2131231620, "field 'searchClean' and method 'click'");
    target.searchClean = Utils.castView(view, 2131231620,
        "field 'searchClean'", ImageView.class);
    searchCleanView = view;
    // Index 0 routes taps on the clear-text button to the activity.
    view.setOnClickListener(new SearchBookClickListener(target, 0));
    view = Utils.findRequiredView(source, 2131231624, "field 'searchIcon'");
    target.searchIcon = Utils.castView(view, 2131231624,
        "field 'searchIcon'", ImageView.class);
    view = Utils.findRequiredView(source, 2131231757, "field 'tags'");
    target.tags = Utils.castView(view, 2131231757, "field 'tags'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, 2131231619, "field 'searchBooks'");
    target.searchBooks = Utils.castView(view, 2131231619, "field 'searchBooks'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131231120, "field 'hotWall'");
    target.hotWall = Utils.castView(view, 2131231120, "field 'hotWall'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131231622, "field 'searchHis'");
    target.searchHis = Utils.castView(view, 2131231622, "field 'searchHis'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131231724, "field 'stateful'");
    target.stateful = Utils.castView(view, 2131231724, "field 'stateful'", StatefulLayout.class);
    view = Utils.findRequiredView(source, 2131230913, "field 'cleanHis' and method 'click'");
    target.cleanHis = Utils.castView(view, 2131230913, "field 'cleanHis'", ImageView.class);
    cleanHistoryView = view;
    // Index 1 routes taps on the clear-history button to the activity.
    view.setOnClickListener(new SearchBookClickListener(target, 1));
    view = Utils.findRequiredView(source, 2131231625, "field 'searchRecordTitle'");
    target.searchRecordTitle = Utils.castView(view, 2131231625,
        "field 'searchRecordTitle'", TextView.class);
    view = Utils.findRequiredView(source, 2131231589, "field 'refreshLayout'");
    target.refreshLayout = Utils.castView(view, 2131231589, "field 'refreshLayout'", NsRefreshLayout.class);
    view = Utils.findRequiredView(source, 2131231155, "method 'click'");
    backView = view;
    // Index 2 routes taps on the back view to the activity.
    view.setOnClickListener(new SearchBookClickListener(target, 2));
  }

  @Override
  public void unbind() {
  }
}
