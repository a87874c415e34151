/*
 * Error state of the hear flow, carrying a message and printed compactly.
 */
package com.cydetro.bookreader.hear

data class ErrorState(val message: String) : HearState() {
    override fun toString(): String = "Error(message=$message)"
}
