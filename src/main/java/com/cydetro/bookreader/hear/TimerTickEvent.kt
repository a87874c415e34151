/*
 * Carries a HearTimer tick; equality and hash delegate to HearTimer's own equals and hashCode, so
 * their meaning follows that class.
 */
package com.cydetro.bookreader.hear

class TimerTickEvent(val timer: HearTimer): SynthesisEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimerTickEvent) return false

        if (timer != other.timer) return false

        return true
    }

    override fun hashCode(): Int {
        return timer.hashCode()
    }

    override fun toString(): String {
        return "TimerTick(timer=$timer)"
    }
}
