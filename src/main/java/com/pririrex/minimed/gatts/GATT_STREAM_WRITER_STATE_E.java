/*
 * Type-safe list of writer states that mirrors a native enum. The first constant takes its int
 * from native code, and each later constant counts up by one from it. swigToEnum maps ints
 * returned by native accessors back to these constants.
 */
package com.pririrex.minimed.gatts;

public final class GATT_STREAM_WRITER_STATE_E {
  public final static GATT_STREAM_WRITER_STATE_E E_GATT_STREAM_WRITER_STATE_INVALID = new GATT_STREAM_WRITER_STATE_E("E_GATT_STREAM_WRITER_STATE_INVALID", GattStreamJNI.E_GATT_STREAM_WRITER_STATE_INVALID_get());
  /**
   * Has no explicit value, so it takes swigNext, one more than the previous constant. With INVALID
   * at 0, SEND_LOST is 1 and FAILED is 6.
   */
  public final static GATT_STREAM_WRITER_STATE_E E_GATT_STREAM_WRITER_STATE_SEND_LOST = new GATT_STREAM_WRITER_STATE_E("E_GATT_STREAM_WRITER_STATE_SEND_LOST");
  public final static GATT_STREAM_WRITER_STATE_E E_GATT_STREAM_WRITER_STATE_SEND_NEW = new GATT_STREAM_WRITER_STATE_E("E_GATT_STREAM_WRITER_STATE_SEND_NEW");
  public final static GATT_STREAM_WRITER_STATE_E E_GATT_STREAM_WRITER_STATE_SEND_OLD = new GATT_STREAM_WRITER_STATE_E("E_GATT_STREAM_WRITER_STATE_SEND_OLD");
  public final static GATT_STREAM_WRITER_STATE_E E_GATT_STREAM_WRITER_STATE_WAIT = new GATT_STREAM_WRITER_STATE_E("E_GATT_STREAM_WRITER_STATE_WAIT");
  public final static GATT_STREAM_WRITER_STATE_E E_GATT_STREAM_WRITER_STATE_SUCCEEDED = new GATT_STREAM_WRITER_STATE_E("E_GATT_STREAM_WRITER_STATE_SUCCEEDED");
  public final static GATT_STREAM_WRITER_STATE_E E_GATT_STREAM_WRITER_STATE_FAILED = new GATT_STREAM_WRITER_STATE_E("E_GATT_STREAM_WRITER_STATE_FAILED");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * If the int equals its array index, a direct lookup suffices; otherwise a linear scan runs, and
   * a miss throws.
   */
  public static GATT_STREAM_WRITER_STATE_E swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + GATT_STREAM_WRITER_STATE_E.class + " with value " + swigValue);
  }

  private GATT_STREAM_WRITER_STATE_E(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit value and restarts counting after it, so later one-argument constants follow
   * on from here.
   */
  private GATT_STREAM_WRITER_STATE_E(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Copies another constant's value and resumes counting after it.
   */
  private GATT_STREAM_WRITER_STATE_E(String swigName, GATT_STREAM_WRITER_STATE_E swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must come after the constants: static fields initialize in textual order, so an earlier array
   * would capture nulls. The array order is what the index fast path relies on.
   */
  private static GATT_STREAM_WRITER_STATE_E[] swigValues = { E_GATT_STREAM_WRITER_STATE_INVALID, E_GATT_STREAM_WRITER_STATE_SEND_LOST, E_GATT_STREAM_WRITER_STATE_SEND_NEW, E_GATT_STREAM_WRITER_STATE_SEND_OLD, E_GATT_STREAM_WRITER_STATE_WAIT, E_GATT_STREAM_WRITER_STATE_SUCCEEDED, E_GATT_STREAM_WRITER_STATE_FAILED };
  /**
   * Runs after all constants are built, so resetting to 0 here leaves their values unchanged.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
