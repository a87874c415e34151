/*
 * Passes through without showing a screen. It opens the system screen for allowing installs from
 * unknown sources and schedules a MediaPlayerHolder task for 300 ms later. It then closes itself
 * at once without a transition animation.
 */
package com.cydetro.bookreader.level;

import android.content.Intent;
import android.os.Handler;

import app.dispatch.MediaPlayerHolder;
import app.holder.BasePresenter;

import com.cydetro.bookreader.base.BaseActivity;

public class MiddleActivity extends BaseActivity<BasePresenter> {
    public static final int NONE;
    /**
     * Bound to the looper of the creating thread, the main thread here.
     */
    public final Handler handler = new Handler();

    static {
        NONE = 0;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        // Layout id 0: this activity inflates no layout of its own.
        return 0;
    }

    @Override
    public final void initData() {
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
        startActivity(intent);
        MediaPlayerHolder holder = new MediaPlayerHolder(this, 21);
        Handler handler = this.handler;
        // The posted task still runs after finish(), because nothing removes it from the handler.
        handler.postDelayed(holder, 300L);
        finish();
        // Zero for both animations makes the close look instant.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void initView() {
    }
}
