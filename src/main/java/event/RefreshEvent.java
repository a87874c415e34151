package event;

/** The reading history changed: the history list reloads. */
public class RefreshEvent {
}
