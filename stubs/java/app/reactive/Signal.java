package app.reactive;

/** Stand-in for an ad / analytics SDK internal (not served; the ad services are not rebuilt), with the members the bundled SDK code in ads.sdk.bridge.MultiTypeHolder calls: the value a signal-only consumer is handed. */
public final class Signal {
    public static final Signal DEFAULT = new Signal();

    private Signal() {
    }
}
