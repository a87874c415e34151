/*
 * Extends BaseActivity with ImmersionBar styling of the status and navigation bars. A subclass
 * picks a colour resource through getStatusBarColor, and onCreate stores it before the base setup
 * runs and applies it afterwards. Configuration changes re-init the bar, and any toolbar passed to
 * setSupportActionBar gets the same colour as its background.
 */
package com.cydetro.bookreader.base;

import com.gyf.immersionbar.ImmersionBar;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.holder.BasePresenter;
import app.reader.anim.StatusBarUtils;

public abstract class ZActivity<T extends BasePresenter> extends BaseActivity<T> {
    public ImmersionBar statusBar;
    @ColorRes
    public int statusBarColor;

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-inits the bar after a configuration change this activity handles itself; the method
        // is final, so subclasses cannot skip it.
        ImmersionBar.with(this).init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before BaseActivity.onCreate runs initView and initData, so a toolbar set from
        // them gets this colour.
        statusBarColor = getStatusBarColor();
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View view = getWindow().getDecorView();
            StatusBarUtils.configureDecorView(view);
        }
        statusBar = ImmersionBar.with(this);
        applyStatusBar();
    }

    public void applyStatusBar() {
        // Any exception, such as an id that names no colour resource, is swallowed, and init is
        // then not reached.
        try {
            statusBar.getBarParams().statusBarColor = getResources().getColor(statusBarColor);
            statusBar.statusBarAlpha(0.2F);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                statusBar.getBarParams().navigationBarColor = getResources().getColor(statusBarColor);
                int color = getResources().getColor(statusBarColor);
                // darkness of the color: 0 is white, 1 is black
                double grayLevel = 1.0D - (Color.red(color) * 0.299D + Color.green(color) * 0.587D + Color.blue(color) * 0.114D) / 255.0D;
                if (grayLevel < 0.4D) {
                    statusBar.navigationBarDarkIcon(true, 0.3f);
                } else {
                    statusBar.navigationBarDarkIcon(false, 0.3f);
                }
            }
            statusBar.init();
        } catch (Exception ignored) {}
    }

    @ColorRes
    public int getStatusBarColor() {
        // Subclasses override this to choose their colour resource; the default returns a fixed
        // resource id.
        return 2131034202;
    }

    @Override
    public final void setSupportActionBar(@Nullable Toolbar toolbar) {
        // A null toolbar skips the background step and is still passed on to the superclass.
        if (toolbar != null) {
            toolbar.setBackgroundResource(statusBarColor);
        }
        super.setSupportActionBar(toolbar);
    }
}
