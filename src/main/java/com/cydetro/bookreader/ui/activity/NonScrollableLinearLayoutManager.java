/*
 * LinearLayoutManager that refuses vertical scrolling, so its list cannot scroll vertically on its
 * own.
 */
package com.cydetro.bookreader.ui.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollableLinearLayoutManager extends LinearLayoutManager {
    public final int mode;

    public NonScrollableLinearLayoutManager(Context context, int i) {
        super(context);
        this.mode = i;
    }

    @Override  // androidx.recyclerview.widget.LinearLayoutManager
    public final boolean canScrollVertically() {
        // Both the mode 0 branch and the fallthrough return false, so the mode never changes the
        // result.
        switch(this.mode) {
            case 0: {
                return false;
            }
        }
        return false;
    }
}
