/*
 * Maps the integer error codes that GattStreamJNI stores to named constants, so callers such as
 * GATT_STREAM_READER_S.getError get a constant they can compare and print. The first constant
 * takes its code from GattStreamJNI at class load, and each later one counts up by one through
 * swigNext. Reordering the declarations therefore changes every code, and swigToEnum turns a code
 * back into its constant.
 */
package com.pririrex.minimed.gatts;

public final class GATT_STREAM_ERROR_E {
  public final static GATT_STREAM_ERROR_E E_GATT_STREAM_ERROR_INVALID = new GATT_STREAM_ERROR_E("E_GATT_STREAM_ERROR_INVALID", GattStreamJNI.E_GATT_STREAM_ERROR_INVALID_get());
  public final static GATT_STREAM_ERROR_E E_GATT_STREAM_ERROR_NONE = new GATT_STREAM_ERROR_E("E_GATT_STREAM_ERROR_NONE");
  public final static GATT_STREAM_ERROR_E E_GATT_STREAM_ERROR_PARAMETERS_INVALID = new GATT_STREAM_ERROR_E("E_GATT_STREAM_ERROR_PARAMETERS_INVALID");
  public final static GATT_STREAM_ERROR_E E_GATT_STREAM_ERROR_MESSAGE_CAPACITY_NOT_SUPPORTED = new GATT_STREAM_ERROR_E("E_GATT_STREAM_ERROR_MESSAGE_CAPACITY_NOT_SUPPORTED");
  public final static GATT_STREAM_ERROR_E E_GATT_STREAM_ERROR_WINDOW_CORRUPTED = new GATT_STREAM_ERROR_E("E_GATT_STREAM_ERROR_WINDOW_CORRUPTED");
  public final static GATT_STREAM_ERROR_E E_GATT_STREAM_ERROR_MESSAGE_INVALID = new GATT_STREAM_ERROR_E("E_GATT_STREAM_ERROR_MESSAGE_INVALID");
  public final static GATT_STREAM_ERROR_E E_GATT_STREAM_ERROR_TRUNCATED = new GATT_STREAM_ERROR_E("E_GATT_STREAM_ERROR_TRUNCATED");
  public final static GATT_STREAM_ERROR_E E_GATT_STREAM_ERROR_PAUSED = new GATT_STREAM_ERROR_E("E_GATT_STREAM_ERROR_PAUSED");
  public final static GATT_STREAM_ERROR_E E_GATT_STREAM_ERROR_RESUMED_STATE_CORRUPTED = new GATT_STREAM_ERROR_E("E_GATT_STREAM_ERROR_RESUMED_STATE_CORRUPTED");
  public final static GATT_STREAM_ERROR_E E_GATT_STREAM_ERROR_RESUMED_INPUT_CORRUPTED = new GATT_STREAM_ERROR_E("E_GATT_STREAM_ERROR_RESUMED_INPUT_CORRUPTED");

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * Tries a direct index first, which hits when codes start at 0: with codes 0..9, swigToEnum(3)
   * returns swigValues[3]. If the first code were -1, index 3 would hold code 2, so the check
   * fails and the loop finds code 3 at index 4. A code that matches no constant throws
   * IllegalArgumentException.
   */
  public static GATT_STREAM_ERROR_E swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + GATT_STREAM_ERROR_E.class + " with value " + swigValue);
  }

  private GATT_STREAM_ERROR_E(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private GATT_STREAM_ERROR_E(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives an alias the code of another constant and continues numbering after it.
   */
  private GATT_STREAM_ERROR_E(String swigName, GATT_STREAM_ERROR_E swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must keep declaration order so that the direct-index path in swigToEnum finds each code at its
   * offset from the first.
   */
  private static GATT_STREAM_ERROR_E[] swigValues = { E_GATT_STREAM_ERROR_INVALID, E_GATT_STREAM_ERROR_NONE, E_GATT_STREAM_ERROR_PARAMETERS_INVALID, E_GATT_STREAM_ERROR_MESSAGE_CAPACITY_NOT_SUPPORTED, E_GATT_STREAM_ERROR_WINDOW_CORRUPTED, E_GATT_STREAM_ERROR_MESSAGE_INVALID, E_GATT_STREAM_ERROR_TRUNCATED, E_GATT_STREAM_ERROR_PAUSED, E_GATT_STREAM_ERROR_RESUMED_STATE_CORRUPTED, E_GATT_STREAM_ERROR_RESUMED_INPUT_CORRUPTED };
  /**
   * Static initializers run in textual order, so this reset to 0 happens only after every constant
   * above has been numbered.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
