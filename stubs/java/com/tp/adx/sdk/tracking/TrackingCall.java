package com.tp.adx.sdk.tracking;

/**
 * Stand-in for the ad SDK's tracking request (not served): the listener that
 * app.network.NetworkHub.fetch reports the tracking URL's result to.
 */
public final class TrackingCall {
    public final Listener listener;

    public TrackingCall(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSuccess(String result);

        void onFailed(int code, String msg);
    }
}
