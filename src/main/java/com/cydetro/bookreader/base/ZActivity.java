package com.cydetro.bookreader.base;

import statusbar.StatusBarManager;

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

/**
 * Activity that also tints the status bar and navigation bar using the color resource from
 * getStatusBarColor.
 */
public abstract class ZActivity<T extends BasePresenter> extends BaseActivity<T> {
    public StatusBarManager statusBar;
    @ColorRes
    public int statusBarColor;

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The status bar settings are applied again after every configuration change that the
        // activity handles itself.
        StatusBarManager.with(this).init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate runs initView and initData before statusBarColor is assigned
        // below. A toolbar set from them gets resource id 0.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View view = getWindow().getDecorView();
            StatusBarUtils.configureDecorView(view);
        }
        statusBar = StatusBarManager.with(this);
        statusBarColor = getStatusBarColor();
        applyStatusBar();
    }

    /**
     * Any exception is swallowed, so a bad color resource leaves the bars as they were.
     */
    public void applyStatusBar() {
        try {
            statusBar.params.statusBarColor = getResources().getColor(statusBarColor);
            statusBar.statusBarAlpha(0.2F);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                statusBar.params.navigationBarColor = getResources().getColor(statusBarColor);
                int color = getResources().getColor(statusBarColor);
                // darkness of the color: 0 is white, 1 is black
                double grayLevel = 1.0D - (Color.red(color) * 0.299D + Color.green(color) * 0.587D + Color.blue(color) * 0.114D) / 255.0D;
                // Backgrounds lighter than 0.4 darkness get dark navigation icons.
                if (grayLevel < 0.4D) {
                    statusBar.navigationBarDarkIcon(0.3f, true);
                } else {
                    statusBar.navigationBarDarkIcon(0.3f, false);
                }
            }
            statusBar.init();
        } catch (Exception ignored) {}
    }

    @ColorRes
    public int getStatusBarColor() {
        return 2131034202;
    }

    @Override
    public final void setSupportActionBar(@Nullable Toolbar toolbar) {
        // A null toolbar is still passed on to the superclass.
        if (toolbar != null) {
            toolbar.setBackgroundResource(statusBarColor);
        }
        super.setSupportActionBar(toolbar);
    }
}
