package trigger;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the app-link setup manager and whether its task is running. */
public final class TriggerManager {
    public static final TriggerManager INSTANCE = new TriggerManager();
    public static volatile boolean isRunning;

    private TriggerManager() {}
}
