package top.dalnetra.common.util;

import java.util.Collection;

/**
 * Casts stored setting values.
 */
public class CastUtil {

  /** An int[] as it is, a collection of numbers (a list read back from JSON) as int[]. */
  public static int[] castIntArr(Object value) {
    if (value instanceof int[]) {
      return (int[]) value;
    }
    // Null or any other type gives an empty array, not an error.
    if (!(value instanceof Collection)) {
      return new int[0];
    }
    Collection<?> collection = (Collection<?>) value;
    int[] arr = new int[collection.size()];
    int i = 0;
    for (Object o : collection) {
      // A null or non-number item throws; fractions are cut, so 2.7 gives 2.
      arr[i++] = ((Number) o).intValue();
    }
    return arr;
  }
}
