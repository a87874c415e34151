package app.dispatch;

/**
 * A reading session's tie to its loader, for the tasks that refresh the book's chapter list
 * while it is read (TaskRunnable 0, ChapterUpdateTask).
 */
public final class ReadSession {
    public final ChapterLoader loader;

    public ReadSession(ChapterLoader loader) {
        this.loader = loader;
    }
}
