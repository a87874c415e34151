/*
 * Holds the three views of one inflated record screen as final fields. The constructor only stores
 * what it is given, and getRoot returns the same FrameLayout so a caller can attach it to a
 * parent.
 */
package com.cydetro.bookreader.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydetro.bookreader.widget.state.StatefulLayout;

/**
 * Views of fragment_record, looked up by RecordFragment.initView.
 */
public final class FragmentRecordBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recycler;
    public final StatefulLayout stateful;

    public FragmentRecordBinding(FrameLayout rootView, RecyclerView recycler, StatefulLayout stateful) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.stateful = stateful;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
