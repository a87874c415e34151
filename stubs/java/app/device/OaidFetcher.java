package app.device;

/** Stand-in for an ad / analytics SDK internal (not served; the ad services are not rebuilt), with the members the bundled SDK code in ads.sdk.bridge.MultiTypeHolder calls: the advertising-id (OAID) lookup; callback receives its result. */
public class OaidFetcher {
    public Object callback;
}
