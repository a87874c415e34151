package app.util;

/**
 * Scroll durations of XRefreshView: a full view height takes 500 ms, at least 100 ms.
 */
public final class ScrollUtil {
    public static int durationFor(int distance, int height) {
        return Math.max(100, Math.abs(distance) * 500 / Math.max(1, height));
    }
}
