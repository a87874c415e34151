package player;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.core.NXR.ZU.lk;

/** Stand-in for the Pangle ad SDK's playback monitor (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public final class PlayerMonitor {
    public static Object player(lk p) { return p.player; }
    public static long lastPosition(lk p) { return p.lastPosition; }
    public static void setLastPosition(lk p, long position) { p.lastPosition = position; }
    public static boolean isStalled(lk p) { return p.stalled; }
    public static void setStalled(lk p, boolean stalled) { p.stalled = stalled; }
    public static long stallDuration(lk p) { return p.stallDuration; }
    public static void setStallDuration(lk p, long duration) { p.stallDuration = duration; }
    public static long totalStallTime(lk p) { return p.totalStallTime; }
    public static void setTotalStallTime(lk p, long time) { p.totalStallTime = time; }
    public static void increaseStallCount(lk p) { p.stallCount++; }
    public static int checkInterval(lk p) { return p.checkInterval; }
    public static Handler handler(lk p) { return p.handler; }
    public static void notifyInfo(lk p, int what, int extra) { }
    public static void notifyProgress(lk p, long position, long duration) { }
}
