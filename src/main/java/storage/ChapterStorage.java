package storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Chapter text files (".nb") of the book cache: BOOK_CACHE_DIR + book folder + "/" + file name.
 */
public final class ChapterStorage {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public static String getBookFolder(String bookId) {
        return bookId;
    }

    /**
     * The index keeps files of chapters with the same title apart; characters a file name can't
     * hold become '_'.
     */
    public static String getChapterFileName(int index, String name) {
        return index + "-" + (name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\s]", "_"));
    }

    public static File getChapterFile(String bookId, int index, String name) {
        return new File(StoragePaths.BOOK_CACHE_DIR + getBookFolder(bookId) + File.separator
                + getChapterFileName(index, name) + ".nb");
    }

    /** Deletes every cached chapter file of the book. */
    public static void clearBook(String bookId) {
        File[] files = new File(StoragePaths.BOOK_CACHE_DIR + getBookFolder(bookId)).listFiles();
        if (files != null) {
            for (File file : files) file.delete();
        }
    }

    /**
     * Writes through a temporary file, so a reader never sees half a chapter.
     */
    public static void saveChapter(String bookId, int index, String name, String content) throws IOException {
        File file = getChapterFile(bookId, index, name);
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(content.getBytes(CHARSET));
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }
}
