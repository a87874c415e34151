/*
 * Routes a click to one of six actions by the type code given at construction, casting the stored
 * target to the class that code expects. The actions are a WebViewHolder retry, an ad wrapper's
 * a() call, an InnerProgressView background event, an ad close report, a CPBannerMgr click, or a
 * PlayerView mute toggle. A target of the wrong class for its code throws ClassCastException on
 * click.
 */
package app.web.ui;

import countdown.AdViewWrapper;

import web.WebViewHolder;

import android.view.View;
import android.webkit.WebView;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.ui.views.InnerProgressView;
import com.tradplus.crosspro.network.banner.CPBannerMgr;
import com.tradplus.crosspro.ui.PlayerView;

import ads.sdk.bridge.MultiTypeHolder;

public final class ClickDispatcher implements View.OnClickListener {
    private final int type;
    private final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                WebViewHolder holder = (WebViewHolder) target;
                View errorView = (View) holder.webErrorMsg;
                if (errorView != null) {
                    // The error view is hidden before the reload so that the progress handler can
                    // reveal the page again when loading reaches 100.
                    errorView.setVisibility(View.GONE);
                }
                ((WebView) holder.webView).reload();
                break;
            case 1:
                AdViewWrapper wrapper = (AdViewWrapper) target;
                wrapper.adView.a();
                break;
            case 2:
                InnerProgressView view  = (InnerProgressView) target;
                MultiTypeHolder multiTypeHolder = view.b;
                if (null != multiTypeHolder) {
                    multiTypeHolder.a("background");
                }
                break;
            case 3:
                com.tp.adx.sdk.ui.views.a_2 display = (com.tp.adx.sdk.ui.views.a_2) target;
                InnerSendEventMessage message = display.j;
                if (message != null) {
                    // The close is reported first to the event sender with zero coordinates, then
                    // to the listener; either step is skipped if its field is null.
                    message.sendCloseAd(0.0f, 0.0f);
                }
                TPInnerAdListener tpAdListener = display.i;
                if (tpAdListener != null) {
                    tpAdListener.onAdClosed();
                }
                break;
            case 4:
                try {
                    ((CPBannerMgr)target).adClicked();
                } catch (Throwable e) {
                    // Any throwable from adClicked is caught and printed, so a failing click never
                    // propagates out of onClick.
                    e.printStackTrace();
                }
                break;
            default:
                PlayerView playerView = (PlayerView) target;
                // Once playback has completed the button does nothing. Otherwise mute flips, and
                // the icon and the player volume (0 or 1 on both channels) follow it. A null
                // player still gets the icon change.
                if (!playerView.mIsVideoPlayCompletion){
                    playerView.mIsMute = !playerView.mIsMute;
                    if (playerView.mIsMute) {
                        playerView.mMuteBtn.setBackgroundResource(playerView.mMuteResId);
                        if (playerView.mMediaPlayer != null) {
                            playerView.mMediaPlayer.setVolume(0.0f, 0.0f);
                        }
                    } else {
                        playerView.mMuteBtn.setBackgroundResource(playerView.mNoMuteResId);
                        if (playerView.mMediaPlayer != null) {
                            playerView.mMediaPlayer.setVolume(1f, 1f);
                        }
                    }
                }
                break;
        }
    }
}
