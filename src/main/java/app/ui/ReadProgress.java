package app.ui;

/**
 * Where the reader stopped in a book: the chapter index, counted from 0.
 */
public final class ReadProgress {
    public final int chapterIndex;

    public ReadProgress(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }
}
