package app.dispatch;

import java.io.File;
import java.util.Locale;

import storage.StoragePaths;

/**
 * The chapter cache on disk, as the settings screen shows and clears it. cacheDir and
 * externalDownPath are the same folder: the one the reader and downloads write chapters to.
 */
public final class DbHelper {
    public static final String cacheDir = StoragePaths.bookDir;
    public static final String externalDownPath = StoragePaths.bookDir;

    private DbHelper() {
    }

    /** Empties the folder: every file and folder below it goes, the folder itself stays. */
    public static void prepare(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Size of everything below the folder, e.g. "0B", "512B", "1.5KB", "2.25MB". */
    public static String getCacheSize(String path) {
        double size = sizeOf(new File(path));
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        String value = unit == 0 ? String.valueOf((long) size) : String.format(Locale.US, "%.2f", size).replaceAll("\\.?0+$", "");
        return value + units[unit];
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long total = 0;
        for (File child : children) {
            total += sizeOf(child);
        }
        return total;
    }
}
