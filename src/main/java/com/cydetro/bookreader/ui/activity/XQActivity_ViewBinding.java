/*
 * Wires XQActivity's views from the inflated layout. Each field is looked up by id with
 * Utils.findRequiredView or findRequiredViewAsType and cast to its widget type, so a missing view
 * or a wrong type fails during binding with the quoted field name in the message. Five clickable
 * views each get an XQClickListener built with the target and an index from 0 to 4, and the
 * constructor keeps those views in final fields.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydetro.bookreader.widget.ExpandLayout;
import com.cydetro.bookreader.widget.ItemDiff;
import com.cydetro.bookreader.widget.RatingBar;
import com.cydetro.bookreader.widget.state.StatefulLayout;
import com.cydetro.bookreader.widget.tagview.TagView;

public class XQActivity_ViewBinding implements Unbinder {

    /**
     * References to the five views that receive click listeners, held for the lifetime of this
     * binding.
     */
    public final View addView;
    public final View feedbackView;
    public final View backView;
    public final View detailView;
    public final View relateView;


    @UiThread
    public XQActivity_ViewBinding(XQActivity target, View source) {
        // stateful is resolved first in a single step; the remaining fields use the two-step
        // find-then-cast form, which names the field if the cast fails.
        target.stateful = Utils.findRequiredViewAsType(source, 2131231724, "field 'stateful'", StatefulLayout.class);
        View view;
        view = Utils.findRequiredView(source, 2131230945, "field 'cover'");
        target.cover = Utils.castView(view, 2131230945, "field 'cover'", ImageView.class);
        view = Utils.findRequiredView(source, 2131231136, "field 'infoBg'");
        target.infoBg = Utils.castView(view, 2131231136, "field 'infoBg'", ImageView.class);
        view = Utils.findRequiredView(source, 2131232023, "field 'writer'");
        target.writer = Utils.castView(view, 2131232023, "field 'writer'", TextView.class);
        view = Utils.findRequiredView(source, 2131230852, "field 'bookName'");
        target.bookName = Utils.castView(view, 2131230852, "field 'bookName'", TextView.class);
        view = Utils.findRequiredView(source, 2131231976, "field 'type'");
        target.type = Utils.castView(view, 2131231976, "field 'type'", TextView.class);
        view = Utils.findRequiredView(source, 2131231610, "field 'score'");
        target.score = Utils.castView(view, 2131231610, "field 'score'", TextView.class);
        view = Utils.findRequiredView(source, 2131231182, "field 'lastup'");
        target.lastup = Utils.castView(view, 2131231182, "field 'lastup'", TextView.class);
        view = Utils.findRequiredView(source, 2131231184, "field 'lastupTime'");
        target.lastupTime = Utils.castView(view, 2131231184, "field 'lastupTime'", TextView.class);
        view = Utils.findRequiredView(source, 2131231567, "field 'rating'");
        target.rating = Utils.castView(view, 2131231567, "field 'rating'", RatingBar.class);
        view = Utils.findRequiredView(source, 2131231144, "field 'item1'");
        target.item1 = Utils.castView(view, 2131231144, "field 'item1'", ItemDiff.class);
        view = Utils.findRequiredView(source, 2131231145, "field 'item2'");
        target.item2 = Utils.castView(view, 2131231145, "field 'item2'", ItemDiff.class);
        view = Utils.findRequiredView(source, 2131231146, "field 'item3'");
        target.item3 = Utils.castView(view, 2131231146, "field 'item3'", ItemDiff.class);
        // The add view is both a field and a click source with index 0; its id equals the
        // shelf-toggle case in XQActivity.click.
        view = Utils.findRequiredView(source, 2131230802, "field 'add' and method 'click'");
        target.add = Utils.castView(view, 2131230802, "field 'add'", TextView.class);
        addView = view;
        view.setOnClickListener(new XQClickListener(target, 0));
        view = Utils.findRequiredView(source, 2131231759, "field 'tags'");
        target.tags = Utils.castView(view, 2131231759, "field 'tags'", TagView.class);
        view = Utils.findRequiredView(source, 2131231138, "field 'intro'");
        target.intro = Utils.castView(view, 2131231138, "field 'intro'", ExpandLayout.class);
        // The feedback view is likewise a field and a click source, with index 1; its id matches
        // the report case in click.
        view = Utils.findRequiredView(source, 2131231063, "field 'feedback' and method 'click'");
        target.feedback = Utils.castView(view, 2131231063, "field 'feedback'", TextView.class);
        feedbackView = view;
        view.setOnClickListener(new XQClickListener(target, 1));
        view = Utils.findRequiredView(source, 2131231591, "field 'relativeContainer'");
        target.relativeContainer = Utils.castView(view, 2131231591, "field 'relativeContainer'", LinearLayoutCompat.class);
        view = Utils.findRequiredView(source, 2131231587, "field 'recyclerView'");
        target.recyclerView = Utils.castView(view, 2131231587, "field 'recyclerView'", RecyclerView.class);
        // The back and detail views are click sources only, with no fields. They get indices 2 and
        // 3, and their ids match the finish and open-reader cases in click.
        view = Utils.findRequiredView(source, 2131230833, "method 'click'");
        backView = view;
        view.setOnClickListener(new XQClickListener(target, 2));
        view = Utils.findRequiredView(source, 2131230845, "method 'click'");
        detailView = view;
        view.setOnClickListener(new XQClickListener(target, 3));
        // The related-books entry gets index 4; its id matches the case in click that opens
        // RecoItemActivity.
        view = Utils.findRequiredView(source, 2131231436, "method 'click'");
        relateView = view;
        view.setOnClickListener(new XQClickListener(target, 4));
    }

    @Override
    public void unbind() {
    }
}
