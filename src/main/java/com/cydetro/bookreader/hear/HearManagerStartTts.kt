package com.cydetro.bookreader.hear

import android.content.Intent
import com.cydetro.bookreader.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun HearManager.startTts(text: String, beginIndex: Int) {
    // Only one collector may run, or each event would be handled twice.
    if (playbackJob?.isActive != true) {
        playbackJob?.cancel()
        playbackJob = null
        playbackJob = HearEventBus.eventFlow
            .onEach(this::handleSynthesisEvent)
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }
    // Set on every call, even when a collector is already running.
    isRunning.value = true
    val ctx = context
    val bookItem = book
    // The service gets the text, the start offset and the book through these extras.
    val intent = Intent(ctx, HearService::class.java).apply {
        action = "com.xzxs.readxsnbds.action.START"
        putExtra("text", text)
        putExtra("beginIndex", beginIndex)
        putExtra("book", bookItem)
    }
    CommonUtils.startForegroundServiceSafely(ctx, intent)
}
