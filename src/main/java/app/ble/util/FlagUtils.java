/*
 * Combines enum constants that carry an Integer or Long value into bit masks and back. The union
 * methods OR every flag's value together. The filter methods keep the constants whose value shares
 * at least one bit with a mask. findByIntValue does an exact-value lookup and falls back to a
 * default. All methods are static and keep no state between calls.
 */
package app.ble.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class FlagUtils {

  public static <F extends ValueEnum<Integer>> int unionIntFlags(Set<F> flags) {
    // Starts at 0, so an empty set yields a mask of 0.
    int result = 0;
    for (F flag : flags) {
      result |= flag.getValue();
    }
    return result;
  }

  public static <F extends ValueEnum<Integer>> int unionIntFlagsOf(F... flags) {
    // The varargs are copied into a HashSet first, so a repeated flag is counted only once; OR
    // gives the same result either way, e.g. values 1, 4, 4 give 5.
    return FlagUtils.unionIntFlags(new HashSet<>(Arrays.asList(flags)));
  }

  public static <F extends ValueEnum<Long>> long unionLongFlags(Set<F> flags) {
    long result = 0;
    for (F flag : flags) {
      result |= flag.getValue();
    }
    return result;
  }

  public static <F extends ValueEnum<Integer>> Set<F> filterByIntMask(int mask, F[] flags) {
    Set<F> filteredFlags = new HashSet<>();
    for (F flag : flags) {
      // A constant whose value is 0 is never selected, because 0 & mask is 0; with mask 6, values
      // 2 and 4 match but 1 does not.
      if ((flag.getValue() & mask) != 0) {
        filteredFlags.add(flag);
      }
    }

    return filteredFlags;
  }

  public static <F extends ValueEnum<Long>> Set<F> filterByLongMask(long mask, F[] flags) {
    Set<F> filteredFlags = new HashSet<>();
    for (F flag : flags) {
      if ((flag.getValue() & mask) != 0) {
        filteredFlags.add(flag);
      }
    }

    return filteredFlags;
  }

  public static <E extends ValueEnum<Integer>> E findByIntValue(int searchedValue, E[] values,
      E defaultValue) {
    for (E value : values) {
      // The Integer from getValue() is unboxed for the comparison; the first matching constant in
      // array order wins, and defaultValue is returned when none match.
      if (searchedValue == (value.getValue())) {
        return value;
      }
    }

    return defaultValue;
  }
}
