package indexing;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: the sender of app events, named as the owner of its crash-shield state. */
public final class EventSender {
    private EventSender() {}
}
