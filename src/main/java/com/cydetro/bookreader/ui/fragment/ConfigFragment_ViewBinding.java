/*
 * Binds ConfigFragment's view fields and click handlers from the inflated layout. The six display
 * fields are required lookups cast to their types, so a missing or wrongly typed view fails at
 * bind time with the quoted field name. The day-set row is both a field and a click target. It and
 * the share, more settings and feedback rows each keep their view in a final field and get a
 * ConfigClickListener for the target with their own index.
 */
package com.cydetro.bookreader.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.ItemSetting;
import com.cydetro.bookreader.widget.TimeSetting;

public class ConfigFragment_ViewBinding implements Unbinder {
  public final View daysetView;

  public final View shareView;

  public final View moreSetView;

  public final View feedbackView;

  @UiThread
  public ConfigFragment_ViewBinding(ConfigFragment target, View source) {
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.id_iv_user_head, "field 'ivUser'", ImageView.class);
    target.tvUserName = Utils.castView(Utils.findRequiredView(source, R.id.id_tv_user_name, "field 'tvUserName'"), R.id.id_tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvSelect = Utils.castView(Utils.findRequiredView(source, R.id.id_tv_selected, "field 'tvSelect'"), R.id.id_tv_selected, "field 'tvSelect'", TextView.class);
    target.readTime = Utils.castView(Utils.findRequiredView(source, R.id.id_tv_read_time, "field 'readTime'"), R.id.id_tv_read_time, "field 'readTime'", TimeSetting.class);
    target.totalTime = Utils.castView(Utils.findRequiredView(source, R.id.id_tv_max_time, "field 'totalTime'"), R.id.id_tv_max_time, "field 'totalTime'", TimeSetting.class);
    target.collectBook = Utils.castView(Utils.findRequiredView(source, R.id.id_tv_coll_books, "field 'collectBook'"), R.id.id_tv_coll_books, "field 'collectBook'", TimeSetting.class);
    // One local variable is reused for each clickable lookup in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.id_day_set, "field 'dayset' and method 'click'");
    target.dayset = Utils.castView(view, R.id.id_day_set, "field 'dayset'", ItemSetting.class);
    daysetView = view;
    // Indices run from 0 to 3 across day set, share, more settings and feedback, in the same order
    // as the ids in ConfigFragment's @OnClick.
    view.setOnClickListener(new ConfigClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.id_share, "method 'click'");
    shareView = view;
    view.setOnClickListener(new ConfigClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.id_more_set, "method 'click'");
    moreSetView = view;
    view.setOnClickListener(new ConfigClickListener(target, 2));
    view = Utils.findRequiredView(source, R.id.id_feedback, "method 'click'");
    feedbackView = view;
    view.setOnClickListener(new ConfigClickListener(target, 3));
  }

  /**
   * Listeners are not removed and fields are not cleared on unbind.
   */
  @Override
  public void unbind() {
  }
}
