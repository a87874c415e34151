/*
 * Shows the transparent layout as a tips overlay that closes on touch.
 */
package com.cydetro.bookreader.level;

import android.view.MotionEvent;

import app.holder.BasePresenter;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.base.BaseActivity;

public class PermissionTipsActivity extends BaseActivity<BasePresenter> {
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Touches reach here only when no child view consumed them; any such touch closes the
        // overlay.
        finish();
        // Returning true marks the touch as handled.
        return true;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.transparent_activity;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
    }
}
