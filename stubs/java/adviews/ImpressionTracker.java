package adviews;

import com.tp.adx.sdk.ui.InnerActivity;

/** Stand-in for the TradPlus ADX impression check (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class ImpressionTracker {
    public InnerActivity activity;
}
