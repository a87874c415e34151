package logging;

import com.facebook.appevents.AppEventsLogger;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: how queued app events are flushed. */
public final class LoggerSettings {
    private LoggerSettings() {}

    public static AppEventsLogger.FlushBehavior getFlushBehavior() {
        return companions.SdkCompanion.flushBehavior();
    }
}
