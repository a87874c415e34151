package event;

/** needRefresh: reload the shelf from the database; otherwise the shelf refresh button: start the pull-to-refresh. */
public class LocalRefreshEvent {
    public final boolean needRefresh;

    public LocalRefreshEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
