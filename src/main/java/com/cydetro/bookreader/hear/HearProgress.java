/*
 * Value pair of a current position and a total, compared by both fields.
 */
package com.cydetro.bookreader.hear;

public final class HearProgress {
    public final int current;
    public final int total;

    /**
     * Nothing checks that current lies between zero and total.
     */
    public HearProgress(int current, int total) {
        this.current = current;
        this.total = total;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HearProgress(current=");
        sb.append(this.current);
        sb.append(", total=");
        return sb.append(this.total).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HearProgress)) {
            return false;
        }
        HearProgress other = (HearProgress) obj;
        // Two progresses are equal only when both current and total match.
        if (this.current != other.current) {
            return false;
        }
        return this.total == other.total;
    }

    @Override
    public final int hashCode() {
        // For example, current 3 and total 10 give 3 * 31 + 10 = 103.
        return (this.current * 31) + this.total;
    }
}
