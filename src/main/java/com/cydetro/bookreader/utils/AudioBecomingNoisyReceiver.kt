/*
 * Handles the system's audio-becoming-noisy broadcast by sending HearService a pause action
 * through CommonUtils.startForegroundServiceSafely; any other action is ignored.
 */
package com.cydetro.bookreader.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.cydetro.bookreader.hear.HearService

class AudioBecomingNoisyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.action
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
            // Headphones unplugged: listening pauses
            CommonUtils.startForegroundServiceSafely(context, Intent(context, HearService::class.java).setAction("com.xzxs.readxsnbds.action.PAUSE"))
        }
    }
}
