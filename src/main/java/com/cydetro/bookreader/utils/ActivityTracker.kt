/*
 * Detects when the app returns from the background and launches SplashActivity if an interstitial
 * ad may be shown. The companion holds state shared by all callbacks: a started-activity counter
 * and a list of weak activity references. Stopping the last activity sets
 * InterstitialAdManager.loaded, the next first start reads it, and any activity creation clears
 * it.
 */
package com.cydetro.bookreader.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.ads.InterstitialAdManager
import com.cydetro.bookreader.ui.activity.SplashActivity
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityRefs.add(WeakReference(activity))
        InterstitialAdManager.loaded = false
    }

    override fun onActivityStarted(activity: Activity) {
        // Example: pressing home drops the count from 1 to 0 and sets loaded. Returning raises it
        // from 0 to 1 with loaded still true, so the splash opens. A newly created activity clears
        // loaded first, so no splash opens then.
        startedCount++
        // Returning from background: show the splash screen if an ad may be shown
        if (startedCount == 1
            && InterstitialAdManager.loaded
            && InterstitialAdManager.getInstance().canShowAd(activity)) {
            activity.startActivity(Intent(activity, SplashActivity::class.java))
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            InterstitialAdManager.loaded = true
            InterstitialAdManager.getInstance()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val refs = activityRefs
        val iterator = refs.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            if (ref.get() != null && ref.get() === activity) {
                refs.remove(ref)
                // Removal goes through the list, not the iterator, so iterating further would
                // throw ConcurrentModificationException; only the first match is removed.
                break
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        var startedCount = 0
        val instance = ActivityTracker()
        val activityRefs = ArrayList<WeakReference<Activity>>()
    }
}
