package ads.sdk.bridge;

/** Stand-in for the Facebook SDK's crash frame filter (analytics, not rebuilt): a frame of the SDK's own code. */
public final class CrashFilter {
    public static boolean isCrashFrame(StackTraceElement frame) {
        return frame.getClassName().startsWith("com.facebook");
    }
}
