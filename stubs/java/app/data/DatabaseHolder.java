package app.data;

/** Stand-in for an ad / analytics SDK internal (not served; the ad services are not rebuilt), with the members the bundled SDK code in ads.sdk.bridge.MultiTypeHolder calls: the result callback of the advertising-id (OAID) lookup. */
public interface DatabaseHolder {
    void onResult(boolean supported, String id);

    void onError(String message);
}
