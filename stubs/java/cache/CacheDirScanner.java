package cache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for an ad SDK's disk cache scanner (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class CacheDirScanner {
    public File cacheDir;
    public final Map<File, Long> lastModifiedTimes = new HashMap<>();
    public final AtomicInteger totalSize = new AtomicInteger();
    public final AtomicInteger fileCount = new AtomicInteger();
}
