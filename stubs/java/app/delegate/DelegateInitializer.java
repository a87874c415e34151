package app.delegate;

/** Stand-in for an ad / analytics SDK internal (not served; the ad services are not rebuilt), with the members the bundled SDK code in ads.sdk.bridge.MultiTypeHolder calls: handles a splash ad's click; with no ad service here nothing is opened. */
public final class DelegateInitializer {
    private DelegateInitializer() {
    }

    public static void handleClick(Object config, Object events, String url) {
    }
}
