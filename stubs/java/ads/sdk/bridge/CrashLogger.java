package ads.sdk.bridge;

import android.util.Log;

/** Stand-in for the Facebook SDK's crash logger (analytics, not rebuilt): writes the crash to the log only. */
public final class CrashLogger {
    public static void log(Throwable error) {
        Log.e("CrashReporter", "SDK crash", error);
    }
}
