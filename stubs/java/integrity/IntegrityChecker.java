package integrity;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the switches of the SDK's event-parameter integrity model (not an app licence check). */
public final class IntegrityChecker {
    public static boolean enabled;
    public static boolean sampleEnabled;

    private IntegrityChecker() {}
}
