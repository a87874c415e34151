/*
 * Singleton AppStateListener that records when the app last came to the foreground. When
 * hasSessions is set, it also pushes a copy of that timestamp to the state publisher of every
 * active session in SessionRegistry. Only a background-to-foreground transition triggers this
 * work. The foreground flag is updated on every call, so the next transition can be detected.
 */
package app.omid.session;

import common.StateObserver;

import j$.util.DesugarCollections;

import java.util.Date;

import loader.BannerLoader;
import tracking.TrackedAdSession;

public final class ForegroundTracker implements AppStateListener {
    public static final ForegroundTracker INSTANCE;
    public boolean foreground;
    public Date lastForegroundTime;
    /**
     * Gates the broadcast in onStateChanged; when it is false, only lastForegroundTime is updated.
     */
    public boolean hasSessions;
    public BannerLoader sessionRegistry;
    public StateObserver timer;

    static {
        // INSTANCE gets a BannerLoader(4) registry and a StateObserver(1) timer before it is
        // published.
        final StateObserver observer = new StateObserver(1);
        final ForegroundTracker tracker = new ForegroundTracker();
        tracker.sessionRegistry = new BannerLoader(4);
        tracker.timer = observer;
        INSTANCE = tracker;
    }

    @Override
    public void onStateChanged(final boolean foreground) {
        // Only a switch from background to foreground refreshes the timestamp
        if (!this.foreground && foreground) {
            sessionRegistry.getClass();
            final Date date = new Date();
            // A clock reading that is not later than the stored time is ignored, so
            // lastForegroundTime never moves backward.
            if (lastForegroundTime == null || date.after(lastForegroundTime)) {
                lastForegroundTime = date;
                if (hasSessions) {
                    for (TrackedAdSession omidAdSession : DesugarCollections.unmodifiableCollection(SessionRegistry.INSTANCE.activeSessions)) {
                        Date date2;
                        com.iab.omid.library.tradplus.publisher.a_2 adSessionStatePublisher = omidAdSession.statePublisher;
                        date2 = lastForegroundTime;
                        // Each publisher receives its own clone, so changing that Date cannot
                        // alter lastForegroundTime.
                        adSessionStatePublisher.e(date2 != null ? (Date) date2.clone() : null);
                    }
                }
            }
        }

        this.foreground = foreground;
    }
}
