package event;

/** needRefresh: reload the shelf from the database; otherwise only end the pull-to-refresh. */
public class LocalRefreshEvent {
    public final boolean needRefresh;

    public LocalRefreshEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
