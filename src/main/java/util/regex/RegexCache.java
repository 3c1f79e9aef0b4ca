/*
 * Compiles regular expressions on demand and keeps recent ones, keyed by regex text, in an
 * access-ordered map bounded by the given capacity. The least recently used entry is dropped once
 * the map grows past that capacity. Every map access happens under the map's lock.
 */
package util.regex;

import app.codec.SizeMath;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class RegexCache {
    public LruMap<String, Pattern> cache;

    public RegexCache(int capacity) {
        int maxSize = capacity;
        this.cache = new LruMap<>(maxSize);
    }

    public final Pattern getPattern(String regex) {
        String key = regex;
        LruMap<String, Pattern> lruCache = this.cache;
        Object obj;
        // Even reads take the lock, because get on an access-ordered LinkedHashMap moves the entry
        // to the end.
        synchronized (lruCache) {
            obj = lruCache.map.get(key);
        }
        Pattern pattern = (Pattern) obj;
        if (pattern == null) {
            // Compiled outside the lock, so two threads missing at once may both compile; the
            // later put replaces the earlier Pattern.
            pattern = Pattern.compile(key);
            LruMap<String, Pattern> writeCache = this.cache;
            synchronized (writeCache) {
                writeCache.map.put(key, pattern);
            }
        }
        return pattern;
    }

    public static final class LruMap<K, V> {
        public int maxSize;

        public LinkedHashMap<K, V> map;

        public LruMap(int maxSize) {
            this.maxSize = maxSize;
            //noinspection Convert2Diamond
            this.map = new LinkedHashMap<K, V>(SizeMath.scale(maxSize, 4, 3, 1), 0.75f, true) {
                @Override
                public final boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                    // With maxSize 2, after a, b, a, c the entry b is dropped, because a was used
                    // more recently; with maxSize 0 nothing is kept.
                    return size() > LruMap.this.maxSize;
                }
            };
        }
    }
}
