/*
 * Singleton holding two session lists: sessions, which ViewStateNotifier sends state changes to,
 * and activeSessions, which the focus checks and foreground timestamps use.
 */
package app.omid.session;

import java.util.ArrayList;

import tracking.TrackedAdSession;

public final class SessionRegistry {
    public static final SessionRegistry INSTANCE = new SessionRegistry();
    public final ArrayList<TrackedAdSession> sessions = new ArrayList<TrackedAdSession>();
    public final ArrayList<TrackedAdSession> activeSessions = new ArrayList<TrackedAdSession>();
}
