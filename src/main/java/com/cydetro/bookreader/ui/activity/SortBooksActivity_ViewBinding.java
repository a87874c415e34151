/*
 * Stores the view pager, tab strip and title of the category screen in SortBooksActivity's fields
 * by resource id. It also attaches a MultiActivityClickListener with index 1 to the back view so
 * that taps reach the activity's click method.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cydetro.bookreader.widget.slid.SlidingTabLayout;

import butterknife.internal.Utils;

public class SortBooksActivity_ViewBinding implements Unbinder {
  /**
   * The back view is kept only for its listener and has no field in the activity.
   */
  public final View backView;

  @UiThread
  public SortBooksActivity_ViewBinding(SortBooksActivity target, View source) {
    target.subPager = Utils.findRequiredViewAsType(source, 2131231732, "field 'subPager'",
        ViewPager.class);
    View view = Utils.findRequiredView(source, 2131231737, "field 'tab'");
    target.tab = Utils.castView(view, 2131231737, "field 'tab'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, 2131231785, "field 'title'");
    target.title = Utils.castView(view, 2131231785, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, 2131230833, "method 'click'");
    backView = view;
    view.setOnClickListener(new MultiActivityClickListener(target, 1));
  }

  @Override
  public void unbind() {
  }
}
