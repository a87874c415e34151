/*
 * Caches one object per key, both in memory and in files under data_cache in the cache folder.
 * Each file holds the class name, a newline, then Gson JSON, so get can rebuild the right type
 * through Class.forName. A get that finds the key in memory, including a stored null, never reads
 * the disk; put writes to both.
 */
package app.cache;

import com.cydetro.bookreader.App;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last server answer of each screen, so it can be shown at once and when offline: in
 * memory, and as JSON (first line: the class name) in the app's cache folder.
 */
public final class CacheManager {
    private static CacheManager instance;

    private final Map<String, Object> memory = new HashMap<>();
    private final File dir;
    private final Gson gson = new Gson();

    private CacheManager(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheManager getInstance() {
        File dir = new File(App.instance.getCacheDir(), "data_cache");
        // A new instance is made when none exists or the cache directory path differs, which drops
        // the memory map.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new CacheManager(dir);
        }
        return instance;
    }

    public synchronized Object get(String key) {
        // containsKey rather than a null check, so a key already found missing is not looked up on
        // disk again.
        if (memory.containsKey(key)) {
            return memory.get(key);
        }
        File file = new File(dir, key);
        Object value = null;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                int split = text.indexOf('\n');
                // A file without a newline, an unknown class or bad JSON throws here; the
                // exception is printed and null is cached for the key.
                value = gson.fromJson(text.substring(split + 1), Class.forName(text.substring(0, split)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        memory.put(key, value);
        return value;
    }

    /** A null value removes the entry. */
    public synchronized void put(String key, Object value) {
        memory.put(key, value);
        File file = new File(dir, key);
        if (value == null) {
            // The memory entry is already null, so get answers null without touching the deleted
            // file.
            file.delete();
            return;
        }
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((value.getClass().getName() + "\n" + gson.toJson(value)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
