/*
 * Shows three display toggle rows, each with an icon whose selected state mirrors a stored
 * setting: config.volumeSkip, config.showNavi and the LIUHAISUPPORT preference. A click on any row
 * goes to a SettingToggleListener that holds this view and a code from 0 to 2. Icons and callback
 * are public fields that other code can reach.
 */
package com.cydetro.bookreader.widget.page.layout;

import app.dispatch.ReaderConfig;

import app.click.ChapterListener;
import app.click.SettingToggleListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;

import app.network.NetworkHub;

public class OrientationUI extends FrameLayout {

    /**
     * Assigned in every constructor before initView, which reads volumeSkip and showNavi from it.
     * Reversing that order would throw NullPointerException.
     */
    public final ReaderConfig config;

    /**
     * Starts null and is filled by setCallback.
     */
    public ChapterListener callback;
    public ImageView rotateIcon;
    public ImageView notchIcon;
    public ImageView fullscreenIcon;

    public OrientationUI(@NonNull Context context) {
        super(context);
        config = ReaderConfig.getInstance();
        initView(context);
    }

    public OrientationUI(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        config = ReaderConfig.getInstance();
        initView(context);
    }

    public OrientationUI(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config = ReaderConfig.getInstance();
        initView(context);
    }

    public final void initView(Context mContext) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_screen_orientation, this);

        View rotateRoot = root.findViewById(R.id.rl_change);
        rotateIcon = root.findViewById(R.id.rl_ic_change);
        rotateIcon.setSelected(config.volumeSkip);
        rotateRoot.setOnClickListener(new SettingToggleListener(this, 0));

        View fullScreenRoot = root.findViewById(R.id.rl_ll_full);
        fullscreenIcon = root.findViewById(R.id.rl_ic_full);
        fullscreenIcon.setSelected(config.showNavi);
        fullScreenRoot.setOnClickListener(new SettingToggleListener(this, 1));

        View notchRoot = root.findViewById(R.id.rl_liu_hai);
        notchIcon = root.findViewById(R.id.pop_ic_liu_hai);
        SharedPreferences sp = (SharedPreferences) NetworkHub.getInstance(App.instance).delegate;
        // Reads the same preference store that HearingUI casts from NetworkHub. The notch option
        // counts as on when the key has never been written.
        notchIcon.setSelected(sp.getBoolean("LIUHAISUPPORT", true));
        notchRoot.setOnClickListener(new SettingToggleListener(this, 2));
    }

    public void setCallback(ChapterListener callback) {
        this.callback = callback;
    }
}
