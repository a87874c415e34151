/*
 * Holds a zero count and a System.nanoTime reading taken when the class is first initialized.
 */
package app.duration;

public abstract class Uptime {
    public static final int baseCount;
    public static final long startNanos;

    static {
        baseCount = 0;
        startNanos = System.nanoTime();
    }
}
