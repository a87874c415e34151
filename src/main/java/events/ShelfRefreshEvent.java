package events;

import event.LocalRefreshEvent;

/** The shelf took the server's updates: it reloads from the database (needRefresh). */
public class ShelfRefreshEvent extends LocalRefreshEvent {
    public ShelfRefreshEvent() {
        super(true);
    }
}
