/*
 * Binds ConfigActivity's views by id, failing through Utils.findRequiredView when an id is absent
 * from source. The three setting rows are also cast to ItemSetting and stored in the activity's
 * fields. Each of the five views gets a ConfigClickListener with its own code, 0 through 4, and is
 * kept in a final field. unbind does nothing.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.ItemSetting;

import butterknife.internal.Utils;

public class ConfigActivity_ViewBinding implements Unbinder {

    public final View policyView;

    public final View backView;

    public final View lanView;

    public final View genderView;

    public final View cacheView;

    @UiThread
    public ConfigActivity_ViewBinding(ConfigActivity target, View source) {
        View view;

        // The description string names the field and the method, for the error raised when the
        // view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_gender, "field 'gender' and method 'click'");
        target.gender = (ItemSetting) Utils.castView(view, R.id.tv_gender, "field 'gender'", ItemSetting.class);
        genderView = view;
        view.setOnClickListener(new ConfigClickListener(target, 0));

        view = Utils.findRequiredView(source, R.id.tv_tradition, "field 'lan' and method 'click'");
        target.lan = (ItemSetting) Utils.castView(view, R.id.tv_tradition, "field 'lan'", ItemSetting.class);
        lanView = view;
        view.setOnClickListener(new ConfigClickListener(target, 1));

        view = Utils.findRequiredView(source, R.id.tv_cache, "field 'cache' and method 'click'");
        target.cache = (ItemSetting) Utils.castView(view, R.id.tv_cache, "field 'cache'", ItemSetting.class);
        cacheView = view;
        view.setOnClickListener(new ConfigClickListener(target, 2));

        view = Utils.findRequiredView(source, R.id.tv_policy, "method 'click'");
        policyView = view;
        view.setOnClickListener(new ConfigClickListener(target, 3));

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new ConfigClickListener(target, 4));
    }

    @Override
    public void unbind() {

    }
}
