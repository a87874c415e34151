/*
 * Preparing state of the hear flow, holding a progress number and a step label.
 */
package com.cydetro.bookreader.hear

data class PreparingState(val progress: Int, val step: String) : HearState() {
    override fun toString(): String = "Preparing(progress=$progress, step=$step)"
}
