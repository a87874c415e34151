/*
 * Exit reason for a text-to-speech setup failure; all instances compare equal.
 */
package com.cydetro.bookreader.hear;

public final class TtsInitError extends ExitReason {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TtsInitError)) {
            return false;
        }
        ((TtsInitError) obj).getClass();
        // The result never depends on fields, so it matches the constant hash code.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1371213911;
    }

    @Override
    public final String toString() {
        // Fixed text with an ERROR label and its message.
        return "ERROR(message=TTS初始化失败)";
    }
}
