/*
 * Shared singleton event that marks the end of synthesis.
 */
package com.cydetro.bookreader.hear;

public final class SynthesisDoneEvent extends SynthesisEvent {
    public static final SynthesisDoneEvent INSTANCE = new SynthesisDoneEvent();
}
