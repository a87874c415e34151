package adviews;

import com.tp.adx.sdk.ui.InnerActivity;

/** Stand-in for the TradPlus ADX ad page holder (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class InnerActivityHolder {
    public InnerActivity activity;
}
