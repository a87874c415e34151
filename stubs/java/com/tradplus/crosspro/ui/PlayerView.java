package com.tradplus.crosspro.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for TradPlus' cross-promotion video player view (ad SDK, not served), with the fields the bundled SDK code uses. */
public class PlayerView extends FrameLayout {
    public boolean mIsVideoPlayCompletion;
    public boolean mIsMute;
    public boolean mFlag;
    public View mMuteBtn;
    public int mMuteResId;
    public int mNoMuteResId;
    public MediaPlayer mMediaPlayer;
    public Handler mMainHandler;

    public PlayerView(Context context) {
        super(context);
    }
}
