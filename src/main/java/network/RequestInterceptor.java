/*
 * Adds OkHttp request handling in one of two ways, chosen by the mode given at construction. Mode
 * 0 passes the request through and reports any non-successful response or thrown exception as a
 * server_load_fail event carrying the URL and message. Any other mode rebuilds the request with
 * device, version and timestamp query parameters plus a set of client headers, then sends that
 * instead. If building fails with a non-IO exception, the original request is sent.
 */
package network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.utils.CommonUtils;

import app.util.AppUtils;

import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class RequestInterceptor implements Interceptor {
    /**
     * Read on every intercept: 0 selects failure reporting, and every other value selects the
     * header-adding path.
     */
    public final int mode;

    public RequestInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (mode) {
            case 0: {
                Request request = chain.request();
                String url = request.url().toString();
                try {
                    // A response with a non-2xx code is still returned to the caller after it is
                    // logged.
                    Response rsp = chain.proceed(request);
                    if (!rsp.isSuccessful()) {
                        String message = url + " = " + rsp.message();
                        AppUtils.trackEventWithOneParam("server_load_fail", "err", message);
                    }
                    return rsp;

                } catch (Exception e) {
                    AppUtils.trackEventWithOneParam("server_load_fail", "err", url + " = " + e.getMessage());
                    // After logging, the same request is sent once more; anything this second call
                    // throws propagates to OkHttp.
                    return chain.proceed(request);
                }
            }
            default: {
                Request request = chain.request();
                try {
                    HttpUrl urlInfo = request.url();
                    String host = "";
                    // Flattened query as name, value, name, value; a parameter with no value
                    // contributes a null value entry.
                    List<String> pathSegments = new ArrayList<>();
                    for (int i = 0; i < urlInfo.querySize(); i++) {
                        pathSegments.add(urlInfo.queryParameterName(i));
                        pathSegments.add(urlInfo.queryParameterValue(i));
                    }
                    if (pathSegments != null) {
                        // Query names and values alternate, so look at every second entry for "ts"
                        IntProgression indices = RangesKt.step(RangesKt.until(0, pathSegments.size()), 2);
                        // With query a=1&ts=5 the list is [a, 1, ts, 5], the indices run 0 then 2,
                        // and host becomes 5; first + 1 never runs past the end because the list
                        // length is always even.
                        int first = indices.getFirst();
                        int last = indices.getLast();
                        int step = indices.getStep();
                        // Guards the empty case: with no query, until(0, 0) gives first greater
                        // than last, and the scan is skipped.
                        if (step > 0 && first <= last || step < 0 && last <= first) {
                            while (true) {
                                if ("ts".equals(pathSegments.get(first))) {
                                    host = pathSegments.get(first + 1);
                                    break;
                                }
                                if (first == last) {
                                    break;
                                }
                                first += step;
                            }
                        }
                    }
                    HttpUrl.Builder urlBuilder = request.url().newBuilder();
                    // addQueryParameter appends, so a u_id, vc or vn already in the URL is kept
                    // and a second copy is added.
                    urlBuilder.addQueryParameter("u_id", CommonUtils.getDeviceId());
                    urlBuilder.addQueryParameter("vc", CommonUtils.getAppVersionCode());
                    String versionName = "";
                    // Falls back to an empty version name if the package lookup throws; the
                    // request still goes out.
                    try {
                        PackageManager packageManager = App.instance.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(App.instance.getPackageName(), 0);
                        versionName = packageInfo.versionName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    urlBuilder.addQueryParameter("vn", versionName);
                    // An existing non-empty ts query value is left as is; a missing or value-less
                    // ts gets the current time in seconds, e.g. 12345678 ms becomes 12345.
                    if (host == null || host.isEmpty()) {
                        urlBuilder.addQueryParameter("ts", "" + System.currentTimeMillis() / 1000L);
                    }
                    Request.Builder requestBuilder = request.newBuilder();
                    requestBuilder.addHeader("m2", CommonUtils.getDeviceId());
                    requestBuilder.addHeader("deviceId", CommonUtils.getDeviceId());
                    requestBuilder.addHeader("Keep-Alive", "300");
                    // The ts header is always set from a fresh clock reading, so it may differ
                    // from a ts already in the query.
                    requestBuilder.addHeader("ts", "" + System.currentTimeMillis() / 1000L);
                    requestBuilder.addHeader("Connection", "Keep-Alive");
                    requestBuilder.addHeader("Cache-Control", "no-cache");
                    requestBuilder.addHeader("appName", "com.example.app");
                    requestBuilder.addHeader("vc", CommonUtils.getAppVersionCode());
                    String clientVersionName = "";
                    try {
                        PackageManager packageManager = App.instance.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(App.instance.getPackageName(), 0);
                        clientVersionName = packageInfo.versionName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    requestBuilder.addHeader("vn", clientVersionName);
                    requestBuilder.addHeader("channel", "def_channel");
                    requestBuilder.addHeader("language", CommonUtils.language);
                    requestBuilder.addHeader("devName", CommonUtils.getDeviceInfo());
                    requestBuilder.addHeader("country", Locale.getDefault().getCountry());
                    requestBuilder.addHeader("dataType", String.valueOf(CommonUtils.detectVpnOrProxy(App.instance)));
                    // header() replaces the deviceId added above, leaving a single deviceId
                    // header.
                    requestBuilder.header("deviceId", CommonUtils.getDeviceId());
                    requestBuilder.addHeader("has_gms", App.gmsAvailable ? "1" : "0");
                    // Carries the original method and body onto the rebuilt request, which then
                    // gets the new URL.
                    requestBuilder.method(request.method(), request.body());
                    requestBuilder.url(urlBuilder.build());
                    Request newRequest = requestBuilder.build();
                    Response rsp = chain.proceed(newRequest);
                    return rsp;
                } catch (Exception e) {
                    // IO failures, including those from chain.proceed, reach OkHttp unchanged; any
                    // other exception falls back to sending the original request without the added
                    // parameters and headers.
                    if (e instanceof IOException) {
                        throw (IOException) e;
                    }
                    return chain.proceed(request);
                }
            }
        }
    }
}
