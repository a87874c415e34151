package app.startup;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the loader of the SDK's event rules (from its app settings) and whether it has run. */
public final class EventRuleLoader {
    public static final EventRuleLoader INSTANCE = new EventRuleLoader();
    public static boolean isLoaded;

    private EventRuleLoader() {}
}
