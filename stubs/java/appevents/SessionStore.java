package appevents;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the current app-event session. */
public final class SessionStore {
    public static SessionInfo current;

    private SessionStore() {}
}
