/*
 * Singleton event that marks the start of synthesis.
 */
package com.cydetro.bookreader.hear;

public final class SynthesisStartEvent extends SynthesisEvent {
    public static final SynthesisStartEvent INSTANCE = new SynthesisStartEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SynthesisStartEvent)) {
            return false;
        }
        // Every SynthesisStartEvent is equal to every other, which matches the constant hash
        // below.
        return true;
    }

    @Override
    public final int hashCode() {
        return -675335901;
    }

    @Override
    public final String toString() {
        // The printed form has no class-name prefix.
        return "SynthesisStart";
    }
}
