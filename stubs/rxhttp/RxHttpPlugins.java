// Stand-in for RxHttp's cache settings (not served by any registry): setCache(dir, maxSize, mode)
// turns on a file cache of answers in dir, kept under maxSize bytes; setExcludeCacheKeys(keys)
// names parameters left out of the cache key (e.g. a time stamp). RxHttpParam stores every answer
// and reads one back as its mode says.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rxhttp.wrapper.cache.CacheMode;

public final class RxHttpPlugins {
    private static File dir;
    private static long maxSize;
    private static CacheMode mode;
    private static final Set<String> ignoredKeys = new HashSet<>();

    private RxHttpPlugins() {
    }

    public static synchronized void setCache(File cacheDir, long maxBytes, CacheMode cacheMode) {
        dir = cacheDir;
        maxSize = maxBytes;
        mode = cacheMode;
    }

    public static synchronized void setExcludeCacheKeys(String... keys) {
        ignoredKeys.addAll(Arrays.asList(keys));
    }

    /** The cache key of a request: method, URL and its parameters but the ignored ones. */
    public static synchronized String key(String method, String url, List<Map.Entry<String, Object>> params) {
        StringBuilder builder = new StringBuilder(method).append(' ').append(url);
        for (Map.Entry<String, Object> param : params) {
            if (!ignoredKeys.contains(param.getKey())) {
                builder.append('&').append(param.getKey()).append('=').append(param.getValue());
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte value : digest) {
                hex.append(String.format("%02x", value));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps an answer, then drops the oldest ones while the cache is over its size. */
    public static synchronized void store(String key, String body) {
        if (dir == null) {
            return;
        }
        try {
            Files.createDirectories(dir.toPath());
            Files.write(new File(dir, key).toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; i < files.length - 1 && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    /** The cached answer to use after a failed network call, or null. */
    public static synchronized String readAfterFailure(String key) {
        if (dir == null || mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
