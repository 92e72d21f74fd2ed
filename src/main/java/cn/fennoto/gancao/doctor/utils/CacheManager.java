/*
 * get keeps one instance per cache-folder path in a static map, so every caller shares the same
 * folder. put writes a value as UTF-8 into a file named after the key's hash code, and getAsString
 * reads it back. A null value in put deletes the entry, and a read error comes back as null, the
 * same as a missing key.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * A small string cache on disk (one file per key in the app's cache folder), kept across starts
 * until removed or cleared.
 */
public class CacheManager {
    /**
     * Guarded by the synchronized get. The key is the folder's absolute path, which comes out the
     * same for any Context because get goes through the application context.
     */
    private static final Map<String, CacheManager> INSTANCES = new HashMap<>();
    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized CacheManager get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "CacheManager");
        CacheManager manager = INSTANCES.get(dir.getAbsolutePath());
        if (manager == null) {
            manager = new CacheManager(dir);
            INSTANCES.put(dir.getAbsolutePath(), manager);
        }
        return manager;
    }

    public static CacheManager getInstance(Context context) {
        return get(context);
    }

    private File fileOf(String key) {
        // Two keys with the same hashCode share one file, so the later put overwrites the earlier
        // one. For example, "Aa" and "BB" both hash to 2112.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        if (key == null) return;
        if (value == null) {
            remove(key);
            return;
        }
        try {
            // Files.write with no options creates or truncates the file, so a new value replaces
            // the old one completely. A failed write is only printed and leaves no entry or a
            // partial one.
            Files.write(fileOf(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /** The stored text, or null when nothing is stored under the key. */
    public String getAsString(String key) {
        if (key == null) return null;
        File file = fileOf(key);
        if (!file.exists()) return null;
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public boolean remove(String key) {
        // False when the key is null or nothing was stored under it.
        return key != null && fileOf(key).delete();
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            // Deletes only the files, not the folder, so this instance stays usable afterwards;
            // failed deletions are ignored.
            for (File file : files) file.delete();
        }
    }
}
