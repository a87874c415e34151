/*
 * Wraps a TtsPlaybackState change; equality, hash and the StateChanged(state=...) text all depend
 * on the state alone, so events with the same state are interchangeable.
 */
package com.cydetro.bookreader.hear

import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState

class StateChangedEvent(val state: TtsPlaybackState): SynthesisEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateChangedEvent) return false

        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "StateChanged(state=$state)"
    }
}
