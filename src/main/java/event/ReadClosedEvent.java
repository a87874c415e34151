package event;

/** The reader closed: the shelf reloads its local list. */
public class ReadClosedEvent extends LocalRefreshEvent {
    public ReadClosedEvent() {
        super(true);
    }
}
