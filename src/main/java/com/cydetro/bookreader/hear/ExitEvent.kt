/*
 * Signals that synthesis ended for an ExitReason; two ExitEvents are equal, and hash alike,
 * exactly when their reasons are equal.
 */
package com.cydetro.bookreader.hear

class ExitEvent(val reason: ExitReason) : SynthesisEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExitEvent) return false

        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        return reason.hashCode()
    }

    override fun toString(): String {
        return "EXIT(reason=$reason)"
    }
}
