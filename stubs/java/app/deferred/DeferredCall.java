package app.deferred;

/** Stand-in for an ad / analytics SDK internal (not served; the ad services are not rebuilt), with the members the bundled SDK code in ads.sdk.bridge.MultiTypeHolder calls: a four-step callback (a, b, c, d) of an ad view. */
public interface DeferredCall {
    void a();

    void b();

    void c();

    void d();
}
