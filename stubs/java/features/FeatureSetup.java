package features;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the start of the SDK's optional features, run once on its worker thread. */
public final class FeatureSetup {
    public static final AtomicBoolean enabled = new AtomicBoolean();
    public static final Thread worker = new Thread();

    private FeatureSetup() {}

    public static void enable() {}
}
