/*
 * Type-safe list of writer status results that mirrors a native enum. INVALID takes its int from
 * native code, and each later constant is one higher than the one before. swigToEnum turns ints
 * from native code back into these constants or throws IllegalArgumentException.
 */
package com.pririrex.minimed.gatts;

public final class GATT_STREAM_WRITER_STATUS_E {
  public final static GATT_STREAM_WRITER_STATUS_E E_GATT_STREAM_WRITER_STATUS_INVALID = new GATT_STREAM_WRITER_STATUS_E("E_GATT_STREAM_WRITER_STATUS_INVALID", GattStreamJNI.E_GATT_STREAM_WRITER_STATUS_INVALID_get());
  /**
   * Takes swigNext, so if INVALID is 0 this is 1, IN_PROGRESS is 2 and FAILED is 4.
   */
  public final static GATT_STREAM_WRITER_STATUS_E E_GATT_STREAM_WRITER_STATUS_NEEDS_INPUT = new GATT_STREAM_WRITER_STATUS_E("E_GATT_STREAM_WRITER_STATUS_NEEDS_INPUT");
  public final static GATT_STREAM_WRITER_STATUS_E E_GATT_STREAM_WRITER_STATUS_IN_PROGRESS = new GATT_STREAM_WRITER_STATUS_E("E_GATT_STREAM_WRITER_STATUS_IN_PROGRESS");
  public final static GATT_STREAM_WRITER_STATUS_E E_GATT_STREAM_WRITER_STATUS_SUCCEEDED = new GATT_STREAM_WRITER_STATUS_E("E_GATT_STREAM_WRITER_STATUS_SUCCEEDED");
  public final static GATT_STREAM_WRITER_STATUS_E E_GATT_STREAM_WRITER_STATUS_FAILED = new GATT_STREAM_WRITER_STATUS_E("E_GATT_STREAM_WRITER_STATUS_FAILED");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Checks the index first, which works while values equal positions, then falls back to a scan of
   * all five constants.
   */
  public static GATT_STREAM_WRITER_STATUS_E swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + GATT_STREAM_WRITER_STATUS_E.class + " with value " + swigValue);
  }

  private GATT_STREAM_WRITER_STATUS_E(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private GATT_STREAM_WRITER_STATUS_E(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Copies another constant's value and continues numbering after it.
   */
  private GATT_STREAM_WRITER_STATUS_E(String swigName, GATT_STREAM_WRITER_STATUS_E swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants so that they exist when the array is filled; its order drives the
   * index fast path.
   */
  private static GATT_STREAM_WRITER_STATUS_E[] swigValues = { E_GATT_STREAM_WRITER_STATUS_INVALID, E_GATT_STREAM_WRITER_STATUS_NEEDS_INPUT, E_GATT_STREAM_WRITER_STATUS_IN_PROGRESS, E_GATT_STREAM_WRITER_STATUS_SUCCEEDED, E_GATT_STREAM_WRITER_STATUS_FAILED };
  /**
   * Assigned after every constant is built, so this reset does not change their values.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
