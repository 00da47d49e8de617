package syvavan.senseme.com.effects.utils;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/** Map helpers for looking up and removing entries by value. */
public class CollectionUtils {

    /** The first key whose value equals this value, or null. */
    public static <K, V> K getKey(Map<K, V> map, V value) {
        if (map == null) {
            return null;
        }
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (Objects.equals(entry.getValue(), value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** Removes every entry whose value equals this value. */
    public static <K, V> void removeByValue(Map<K, V> map, V value) {
        if (map == null) {
            return;
        }
        Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            if (Objects.equals(it.next().getValue(), value)) {
                it.remove();
            }
        }
    }
}
