/*
 * Keeps one process-wide PcmCache, an ApplicationTtsCache built on the first request and handed to
 * every later caller.
 */
package com.qq.wx.offlinevoice.synthesizer.cache

import android.content.Context

class TtsCache {

    companion object {
        /**
         * Volatile so a thread on the unlocked fast path sees the instance another thread
         * published inside the lock.
         */
        @Volatile
        private var instance : PcmCache? = null

        // Lazily creates a single cache bound to the application context (double-checked locking)
        fun getInstance(context: Context): PcmCache {
            var local = instance
            if (local != null) return local
            synchronized(this) {
                local = instance
                if(local == null){
                    // The application context outlives the caller's context, so the shared cache
                    // never keeps an Activity alive.
                    val applicationContext = context.applicationContext
                    local = ApplicationTtsCache(applicationContext)
                    instance = local
                }
                return local!!
            }
        }
    }
}
