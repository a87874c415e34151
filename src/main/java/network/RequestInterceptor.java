package network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import P2.M_2;
import P2.N_2;
import P2.O_2;
import P2.P_2;
import P2.Y_2;
import P2.Z_2;
import P2.i0_2;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.utils.CommonUtils;

import app.util.AppUtils;

import B2.d_2;
import B2.f;

import java.util.List;
import java.util.Locale;

public final class RequestInterceptor implements P_2 {
    public final int mode;

    public RequestInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final i0_2 intercept(O_2 chain) {
        // Mode 0 only reports failures. Any other mode rewrites the request with client parameters
        // and headers.
        switch (mode) {
            case 0: {
                Z_2 request = chain.request();
                String url = request.a.i;
                try {
                    i0_2 rsp = chain.proceed(request);
                    if (!rsp.p) {
                        String message = url + " = " + rsp.c;
                        AppUtils.trackEventWithOneParam("server_load_fail", "err", message);
                    }
                    // The failed response is still returned unchanged to the caller.
                    return rsp;

                } catch (Exception e) {
                    // After logging, the same request is proceeded once more; a second exception
                    // propagates to the caller.
                    AppUtils.trackEventWithOneParam("server_load_fail", "err", url + " = " + e.getMessage());
                    return chain.proceed(request);
                }
            }
            default: {
                Z_2 request = chain.request();
                try {
                    N_2 urlInfo = request.a;
                    // Stays empty unless a "ts" entry is found; the following entry becomes its
                    // value.
                    String host = "";
                    List<String> pathSegments = urlInfo.g_2;
                    if (pathSegments != null) {
                        // Query names and values alternate, so look at every second entry for "ts"
                        f indices = d_2.o(d_2.p(0, pathSegments.size()), 2);
                        int first = indices.a;
                        int last = indices.b;
                        int step = indices.c;
                        // Enters the loop only when step moves first toward last; the loop ends
                        // after the entry at last.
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
                    M_2 urlBuilder = request.a.g();
                    urlBuilder.b("u_id", CommonUtils.getDeviceId());
                    urlBuilder.b("vc", CommonUtils.getAppVersionCode());
                    // Falls back to an empty string when the package lookup throws.
                    String versionName = "";
                    try {
                        PackageManager packageManager = App.instance.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(App.instance.getPackageName(), 0);
                        versionName = packageInfo.versionName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    urlBuilder.b("vn", versionName);
                    // Adds ts only when none was found, so an existing value is not duplicated. ts
                    // is in seconds: 1700000000123 ms gives 1700000000.
                    if (host == null || host.isEmpty()) {
                        urlBuilder.b("ts", "" + System.currentTimeMillis() / 1000L);
                    }
                    Y_2 requestBuilder = request.a();
                    requestBuilder.a("m2", CommonUtils.getDeviceId());
                    requestBuilder.a("deviceId", CommonUtils.getDeviceId());
                    requestBuilder.a("Keep-Alive", "300");
                    // The header ts is always set, independent of the query ts decision.
                    requestBuilder.a("ts", "" + System.currentTimeMillis() / 1000L);
                    requestBuilder.a("Connection", "Keep-Alive");
                    requestBuilder.a("Cache-Control", "no-cache");
                    requestBuilder.a("appName", "com.example.app");
                    requestBuilder.a("vc", CommonUtils.getAppVersionCode());
                    String clientVersionName = "";
                    try {
                        PackageManager packageManager = App.instance.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(App.instance.getPackageName(), 0);
                        clientVersionName = packageInfo.versionName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    requestBuilder.a("vn", clientVersionName);
                    requestBuilder.a("channel", "def_channel");
                    requestBuilder.a("language", CommonUtils.language);
                    requestBuilder.a("devName", CommonUtils.getDeviceInfo());
                    requestBuilder.a("country", Locale.getDefault().getCountry());
                    requestBuilder.a("dataType", String.valueOf(CommonUtils.detectVpnOrProxy(App.instance)));
                    requestBuilder.a("deviceId", CommonUtils.getDeviceId());
                    requestBuilder.a("has_gms", App.gmsAvailable ? "1" : "0");
                    requestBuilder.b(request.b, request.d);
                    // The new request takes the rebuilt URL carrying the added query parameters.
                    requestBuilder.a_4 = urlBuilder.c();
                    Z_2 newRequest = new Z_2(requestBuilder);
                    i0_2 rsp = chain.proceed(newRequest);
                    return rsp;
                } catch (Exception e) {
                    return chain.proceed(request);
                }
            }
        }
    }
}
