/*
 * Binds DoneActivity's title TextView and book RecyclerView, failing through Utils when either id
 * is missing or has another type. It attaches a DoneClickListener to the back, back-to-shelf and
 * recommend views, with codes 0, 1 and 2. The clickable views are kept in final fields, and unbind
 * does nothing.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydetro.bookreader.R;

import butterknife.internal.Utils;

public class DoneActivity_ViewBinding implements Unbinder {

    public final View backView;

    public final View shelfView;

    public final View recommendView;

    @UiThread
    public DoneActivity_ViewBinding(DoneActivity target, View source) {
        View view;

        // findRequiredViewAsType looks up and casts in one call, while the recycler below uses the
        // two-step findRequiredView and castView form.
        target.tvTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerBooks =
                (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.rl_books, "field 'recyclerBooks'"),
                        R.id.rl_books, "field 'recyclerBooks'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DoneClickListener(target, 0));

        view = Utils.findRequiredView(source, R.id.tv_back_shelf, "method 'onClick'");
        shelfView = view;
        view.setOnClickListener(new DoneClickListener(target, 1));

        view = Utils.findRequiredView(source, R.id.tv_done_recommend, "method 'onClick'");
        recommendView = view;
        view.setOnClickListener(new DoneClickListener(target, 2));
    }

    @Override
    public void unbind() {

    }
}
