package flags;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: whether the SDK's start-up step has run. */
public final class StartupFlags {
    public static boolean initialized;

    private StartupFlags() {}
}
