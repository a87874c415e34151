/*
 * Holds the already-found views of dialog_listen_book as final fields. Unlike the download-dialog
 * binding, it has no inflate method, so whoever builds it finds the views and passes them in. Each
 * argument is stored by position into a field with a different name.
 */
package com.cydetro.bookreader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of dialog_listen_book, as HearingUI finds them (in the order of its ids). */
public final class DialogListenBookBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayoutCompat content;
    public final View divider;
    public final FrameLayout bufferingView;
    public final LinearLayout speedButton;
    public final TextView speedText;
    public final ImageView playButton;
    public final TextView exitButton;
    public final AppCompatSeekBar volumeSeekBar;
    public final LinearLayout speakerButton;
    public final TextView speakerText;
    public final TextView stateText;
    public final LinearLayout timerButton;
    public final TextView timerText;
    public final ImageView volumeMinus;

    /**
     * Arguments must come in exactly this order: for example, the fourth (loading) becomes
     * bufferingView and the fifth (pace) becomes speedButton. Several parameters share a type,
     * such as paceLabel, quit, speakerLabel and status as TextView, so swapping two of them still
     * compiles but wires the wrong view.
     */
    public DialogListenBookBinding(ConstraintLayout rootView, LinearLayoutCompat content, View divider,
            FrameLayout loading, LinearLayout pace, TextView paceLabel, ImageView play, TextView quit,
            AppCompatSeekBar slider, LinearLayout speaker, TextView speakerLabel, TextView status,
            LinearLayout timer, TextView timerLabel, ImageView volumeMinus) {
        this.rootView = rootView;
        this.content = content;
        this.divider = divider;
        this.bufferingView = loading;
        this.speedButton = pace;
        this.speedText = paceLabel;
        this.playButton = play;
        this.exitButton = quit;
        this.volumeSeekBar = slider;
        this.speakerButton = speaker;
        this.speakerText = speakerLabel;
        this.stateText = status;
        this.timerButton = timer;
        this.timerText = timerLabel;
        this.volumeMinus = volumeMinus;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root that was given to the constructor, typed narrowly so
        // callers need no cast.
        return rootView;
    }
}
