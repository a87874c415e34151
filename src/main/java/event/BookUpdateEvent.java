package event;

/** A book was added to or changed on the shelf: the shelf reloads its local list. */
public class BookUpdateEvent {
}
