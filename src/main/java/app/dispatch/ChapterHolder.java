/*
 * Mutable box for one ChapterPages reference, which may be null.
 */
package app.dispatch;

public final class ChapterHolder {
    public ChapterPages chapter;
}
