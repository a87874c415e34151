/*
 * Fills TagBooksActivity's pager, tab strip and title fields from the inflated view, and wires the
 * back view to a shared MultiActivityClickListener with index 2. TagsActivity's binding uses index
 * 3 and WebActivity's uses index 4. The back view is stored only so unbind can clear its listener.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydetro.bookreader.widget.slid.SlidingTabLayout;

public class TagBooksActivity_ViewBinding implements Unbinder {
    public final View backView;

    @UiThread
    public TagBooksActivity_ViewBinding(TagBooksActivity activity, View view) {
        // findRequiredViewAsType does the lookup and the cast in one call; the next two fields do
        // the same work in two steps.
        activity.subPager = (ViewPager) Utils.findRequiredViewAsType(view, 2131231732, "field 'subPager'", ViewPager.class);
        activity.tab = (SlidingTabLayout) Utils.castView(Utils.findRequiredView(view, 2131231737, "field 'tab'"), 2131231737, "field 'tab'", SlidingTabLayout.class);
        activity.title = (TextView) Utils.castView(Utils.findRequiredView(view, 2131231785, "field 'title'"), 2131231785, "field 'title'", TextView.class);
        View back = Utils.findRequiredView(view, 2131230833, "method 'click'");
        this.backView = back;
        back.setOnClickListener(new MultiActivityClickListener(activity, 2));
    }

    // Detaches the click listener set up in the constructor.
    @Override
    public void unbind() {
        backView.setOnClickListener(null);
    }
}
