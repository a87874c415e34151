package com.cydetro.bookreader.hear

import kotlinx.coroutines.flow.MutableSharedFlow

object HearEventBus {
    @JvmField
    val eventFlow = MutableSharedFlow<SynthesisEvent>(0)

    /**
     * Suspends until every collector has taken the event.
     */
    suspend fun emitEvent(synthesisEvent: SynthesisEvent) = eventFlow.emit(synthesisEvent)
}
