package process;

import android.app.ActivityManager;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: its check of the app process state; there is nothing to report it to here. */
public final class ProcessMonitor {
    private ProcessMonitor() {}

    public static void check(ActivityManager manager) {}
}
