package events;

import event.LocalRefreshEvent;

/** The shelf showed the books from the server: the pull-to-refresh ends. */
public class ShelfRefreshEvent extends LocalRefreshEvent {
    public ShelfRefreshEvent() {
        super(false);
    }
}
