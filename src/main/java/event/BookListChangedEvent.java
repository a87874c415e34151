package event;

/** The shelf or history may have changed: the lists reload. */
public class BookListChangedEvent {
}
