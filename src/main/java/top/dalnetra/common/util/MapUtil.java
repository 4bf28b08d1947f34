package top.dalnetra.common.util;

import java.util.Map;
import java.util.Objects;

/**
 * Lookups on ordered maps.
 */
public class MapUtil {

  /** The key's position in iteration order, -1 when absent. */
  public static <K, V> int indexOf(Map<K, V> map, Object key) {
    // Walks the keys one by one; a position only means something for an ordered map such as
    // LinkedHashMap.
    int i = 0;
    for (K k : map.keySet()) {
      if (Objects.equals(k, key)) {
        return i;
      }
      i++;
    }
    return -1;
  }

  /** The first key mapped to value, or null. */
  public static <K, V> K getKeyByValue(Map<K, V> map, V value) {
    // Null is also what comes back when value is mapped from a null key.
    for (Map.Entry<K, V> entry : map.entrySet()) {
      if (Objects.equals(entry.getValue(), value)) {
        return entry.getKey();
      }
    }
    return null;
  }
}
