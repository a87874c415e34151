/*
 * Base type for the events sent over the synthesis event bus.
 */
package com.cydetro.bookreader.hear;

public abstract class SynthesisEvent {
}
