package events;

/**
 * Stand-in for an event-bus library's queued post (the library keeps its own class package-private):
 * the event and the link to the next queued one, as app.network.NetworkHub's queue uses them.
 */
public final class PendingEvent {
    public Object event;
    public PendingEvent next;

    public PendingEvent(Object event) {
        this.event = event;
    }
}
