/*
 * Holds a sleep-timer duration and its remaining time, both in milliseconds.
 */
package com.cydetro.bookreader.hear;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;


public final class HearTimer {
    /**
     * The values are 15, 30, 60 and 90 minutes, for example 900000 / 60000 = 15, followed by 0.
     */
    public static final List DURATIONS = Arrays.asList(new Long[]{900000L, 1800000L, 3600000L, 5400000L, 0L});
    /**
     * Zero duration and zero time left.
     */
    public static final HearTimer EMPTY = new HearTimer(0, 0);
    public final long duration;
    public final long timeLeft;

    public HearTimer(long duration, long timeLeft) {
        this.duration = duration;
        this.timeLeft = timeLeft;
    }

    public final String formatTimeLeft() {
        long j = this.timeLeft;
        // Zero or negative time left prints "00:00".
        if (j <= 0) {
            return "00:00";
        }
        long totalSeconds = j / 1000;
        // Minutes are not wrapped into hours, so 5400000 ms prints "90:00".
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        // For example, 125500 ms gives 125 s, printed "02:05"; Locale.ENGLISH keeps the digits
        // ASCII.
        return String.format(Locale.ENGLISH, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
    }

    @Override
    public final int hashCode() {
        long j = this.duration;
        long left = this.timeLeft;
        // Each long is folded into an int by XOR of its high and low halves, then combined with
        // 31.
        return (((int) (j ^ (j >>> 32))) * 31) + ((int) (left ^ (left >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HearTimer(duration=");
        sb.append(this.duration);
        sb.append(", timeLeft=");
        return sb.append(this.timeLeft).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HearTimer)) {
            return false;
        }
        HearTimer hearTimer = (HearTimer) obj;
        if (this.duration != hearTimer.duration) {
            return false;
        }
        return this.timeLeft == hearTimer.timeLeft;
    }
}
