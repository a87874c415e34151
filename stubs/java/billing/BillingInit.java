package billing;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the start of purchase logging; there is no billing library to watch here. */
public final class BillingInit {
    private BillingInit() {}

    public static void initialize() {}
}
