/*
 * Fills TagsActivity's pager and tab fields from the inflated view and hooks the back view to
 * MultiActivityClickListener with index 3. The back view is kept in a field so unbind can remove
 * that listener.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydetro.bookreader.widget.slid.SlidingTabLayout;

public class TagsActivity_ViewBinding implements Unbinder {
    public final View backView;

    @UiThread
    public TagsActivity_ViewBinding(TagsActivity activity, View view) {
        activity.subPager = (ViewPager) Utils.findRequiredViewAsType(view, 2131231732, "field 'subPager'", ViewPager.class);
        activity.tab = (SlidingTabLayout) Utils.castView(Utils.findRequiredView(view, 2131231737, "field 'tab'"), 2131231737, "field 'tab'", SlidingTabLayout.class);
        View back = Utils.findRequiredView(view, 2131230833, "method 'click'");
        this.backView = back;
        back.setOnClickListener(new MultiActivityClickListener(activity, 3));
    }

    // Detaches the click listener set up in the constructor.
    @Override
    public void unbind() {
        backView.setOnClickListener(null);
    }
}
