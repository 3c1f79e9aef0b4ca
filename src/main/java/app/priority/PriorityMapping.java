package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import text.StringHelper;
import transport.Priority;

/**
 * Helper class that stores a bi-directional mapping between known {@link Priority}
 * values and their associated integer values.
 */
public final class PriorityMapping {
  /**
   * Integer keys map back to Priority. Each value must stay unique, or the inverse map keeps only
   * one Priority for it.
   */
  public static SparseArray<Priority> priorityByValue = new SparseArray<>();
  public static HashMap<Priority, Integer> valueByPriority = new HashMap<>();

  // Initialize static state
  static {
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    // Populate the inverse map
    for (Priority priority : valueByPriority.keySet()) {
      // HashMap iteration order is unspecified. SparseArray.append still places out-of-order keys
      // correctly, only more slowly.
      priorityByValue.append(valueByPriority.get(priority), priority);
    }
  }

  /**
   * A Priority missing from the table, including null, throws IllegalStateException.
   */
  public static int toValue(Priority priority) {
    Integer val = valueByPriority.get(priority);
    if (val == null) {
      throw new IllegalStateException("PriorityMapping is missing known Priority value "+priority);
    }
    return val;
  }

  /**
   * Any value outside 0..2 throws IllegalArgumentException.
   */
  public static Priority fromValue(int value) {
    Priority priority = priorityByValue.get(value);
    if (priority == null) {
      throw new IllegalArgumentException(StringHelper.concat("Unknown Priority for value ", value));
    }
    return priority;
  }
}
