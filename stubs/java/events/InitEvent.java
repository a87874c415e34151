package events;

/**
 * Stand-in for the start-up event a bundled analytics SDK posts on the event bus when its
 * initialisation step runs (Facebook SDK internal, not served); nothing in the app subscribes.
 */
public final class InitEvent {
}
