/*
 * Fills WebActivity's container and title fields from the inflated view and routes the back view's
 * clicks to MultiActivityClickListener with index 4. The back view is kept only so unbind can
 * clear that listener.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import butterknife.Unbinder;

public class WebActivity_ViewBinding implements Unbinder {
    public final View backView;

    @UiThread
    public WebActivity_ViewBinding(WebActivity activity, View view) {
        activity.container = (FrameLayout) Utils.findRequiredViewAsType(view, 2131230932, "field 'container'", FrameLayout.class);
        activity.tvTitle = (TextView) Utils.castView(Utils.findRequiredView(view, 2131231785, "field 'tvTitle'"), 2131231785, "field 'tvTitle'", TextView.class);
        View back = Utils.findRequiredView(view, 2131230833, "method 'click'");
        this.backView = back;
        back.setOnClickListener(new MultiActivityClickListener(activity, 4));
    }

    // Detaches the click listener set up in the constructor.
    @Override
    public void unbind() {
        backView.setOnClickListener(null);
    }
}
