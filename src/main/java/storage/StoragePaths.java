package storage;

import com.cydetro.bookreader.App;

import java.io.File;

/**
 * Where downloaded chapter text is kept: one folder per book under bookDir.
 */
public final class StoragePaths {
    public static final String bookDir = new File(App.instance.getFilesDir(), "books").getPath();
    public static final String BOOK_CACHE_DIR = bookDir + File.separator;
}
