/*
 * Keeps the app's list of weak activity references current: each created activity is appended, and
 * a destroyed one is removed by identity, so App.getLocalizedString can search live activities
 * without holding them in memory.
 */
package com.cydetro.bookreader

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityTracker(val app: App) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        app.activityRefs.add(WeakReference(activity))
    }
    override fun onActivityDestroyed(activity: Activity) {
        // Matches by identity and breaks right after removing, so the loop never keeps iterating
        // over the changed list.
        for (ref in app.activityRefs) {
            if (ref.get() === activity) {
                app.activityRefs.remove(ref)
                break
            }
        }
    }
    // 其他回调置空实现
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
