/*
 * Receives media button broadcasts and passes them to ProtocolHelper. When it reports the event as
 * handled and the broadcast is ordered, abortBroadcast stops lower-priority receivers from getting
 * it. Null context or intent is ignored.
 */
package com.cydetro.bookreader.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import media.ProtocolHelper

/**
 * 媒体按键广播接收：交由 [ProtocolHelper] 处理，处理成功且为有序广播时中止继续分发。
 */
class MediaBtReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null &&
            ProtocolHelper.handleMediaButton(context, intent, "onReceive") && isOrderedBroadcast
        ) {
            abortBroadcast()
        }
    }

    companion object {
        const val priority: Int = 0
    }
}
