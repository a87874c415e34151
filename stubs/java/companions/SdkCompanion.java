package companions;

import com.facebook.appevents.AppEventsLogger;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: how queued app events are flushed. */
public final class SdkCompanion {
    private static AppEventsLogger.FlushBehavior flushBehavior = AppEventsLogger.FlushBehavior.AUTO;

    private SdkCompanion() {}

    public static AppEventsLogger.FlushBehavior flushBehavior() {
        return flushBehavior;
    }
}
