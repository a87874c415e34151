package trigger;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the app-link setup task; the SDK's servers are not reached, so it only ends the run. */
public final class TriggerTask implements Runnable {
    public final String applicationId;
    public final int kind;

    public TriggerTask(String applicationId, int kind) {
        this.applicationId = applicationId;
        this.kind = kind;
    }

    @Override
    public void run() {
        TriggerManager.isRunning = false;
    }
}
