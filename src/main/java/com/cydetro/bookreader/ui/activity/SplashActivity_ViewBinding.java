/*
 * Binds the splash screen's views into SplashActivity fields and attaches click listeners, then
 * detaches them on unbind. The constructor looks up each view in the given root, casts it to the
 * field's type and assigns it to the activity. Five of the six clickable views also fill an
 * activity field, while the last one only gets a listener. Each clickable view gets its own
 * SplashClickListener, built with a distinct index from 0 to 5.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydetro.bookreader.widget.ItemSplash;

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * These fields are kept only so unbind can reach the views whose listeners the constructor
     * set; splashGuide gets no listener, so it has no field here.
     */
    public final View privacyView;
    public final View manView;
    public final View womanView;
    public final View twView;
    public final View cnView;
    public final View clickView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity activity, View view) {
        // ButterKnife's findRequiredView throws when the view is missing, and castView throws when
        // its type does not match; each quotes the description string in its message.
        View privacy = Utils.findRequiredView(view, 2131231939, "field 'tvPrivacy' and method 'click'");
        activity.tvPrivacy = (TextView) Utils.castView(privacy, 2131231939, "field 'tvPrivacy'", TextView.class);
        this.privacyView = privacy;
        privacy.setOnClickListener(new SplashClickListener(activity, 0));
        activity.splashGuide = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, 2131231702, "field 'splashGuide'"), 2131231702, "field 'splashGuide'", RelativeLayout.class);
        View man = Utils.findRequiredView(view, 2131231211, "field 'man' and method 'click'");
        activity.man = (ItemSplash) Utils.castView(man, 2131231211, "field 'man'", ItemSplash.class);
        this.manView = man;
        man.setOnClickListener(new SplashClickListener(activity, 1));
        View woman = Utils.findRequiredView(view, 2131232019, "field 'woman' and method 'click'");
        activity.woman = (ItemSplash) Utils.castView(woman, 2131232019, "field 'woman'", ItemSplash.class);
        this.womanView = woman;
        woman.setOnClickListener(new SplashClickListener(activity, 2));
        View tw = Utils.findRequiredView(view, 2131231954, "field 'tvTw' and method 'click'");
        activity.tvTw = (TextView) Utils.castView(tw, 2131231954, "field 'tvTw'", TextView.class);
        this.twView = tw;
        tw.setOnClickListener(new SplashClickListener(activity, 3));
        View cn = Utils.findRequiredView(view, 2131231920, "field 'tvCN' and method 'click'");
        activity.tvCN = (TextView) Utils.castView(cn, 2131231920, "field 'tvCN'", TextView.class);
        this.cnView = cn;
        cn.setOnClickListener(new SplashClickListener(activity, 4));
        // This view backs only the click method, so no activity field is filled for it.
        View clickTarget = Utils.findRequiredView(view, 2131231790, "method 'click'");
        this.clickView = clickTarget;
        clickTarget.setOnClickListener(new SplashClickListener(activity, 5));
    }

    // Detaches the click listeners set up in the constructor.
    @Override
    public void unbind() {
        privacyView.setOnClickListener(null);
        manView.setOnClickListener(null);
        womanView.setOnClickListener(null);
        twView.setOnClickListener(null);
        cnView.setOnClickListener(null);
        clickView.setOnClickListener(null);
    }
}
