package events;

import event.RefreshEvent;

/** A book was saved to the reading history: the history list reloads. */
public class ReadHistoryEvent extends RefreshEvent {
}
