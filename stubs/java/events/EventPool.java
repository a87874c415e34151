package events;

/**
 * Stand-in for an SDK-internal pool of reusable events, named by NetworkHub's mode-5 constructor:
 * holds up to {@code size} released events for reuse.
 */
public final class EventPool {
    public final PendingEvent[] items;
    public int count;

    public EventPool(int size) {
        items = new PendingEvent[size];
    }
}
