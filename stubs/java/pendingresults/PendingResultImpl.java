package pendingresults;

/** Stand-in for an ad SDK's pending result (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class PendingResultImpl extends PendingResult {
    public final Object handle;

    public PendingResultImpl(Object handle) {
        this.handle = handle;
    }
}
