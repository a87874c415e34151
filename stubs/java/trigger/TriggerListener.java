package trigger;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: told when the app is activated, to set up app links. */
public interface TriggerListener {
    void activateApp();
}
