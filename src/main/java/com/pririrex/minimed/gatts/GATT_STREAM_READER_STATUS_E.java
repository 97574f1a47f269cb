/*
 * Names the four reader status codes held as integers by GattStreamJNI: invalid, in progress,
 * succeeded and failed. The first code is fetched from GattStreamJNI when the class loads, and the
 * next three follow it by one each, so reordering the declarations changes the codes.
 */
package com.pririrex.minimed.gatts;

public final class GATT_STREAM_READER_STATUS_E {
  public final static GATT_STREAM_READER_STATUS_E E_GATT_STREAM_READER_STATUS_INVALID = new GATT_STREAM_READER_STATUS_E("E_GATT_STREAM_READER_STATUS_INVALID", GattStreamJNI.E_GATT_STREAM_READER_STATUS_INVALID_get());
  public final static GATT_STREAM_READER_STATUS_E E_GATT_STREAM_READER_STATUS_IN_PROGRESS = new GATT_STREAM_READER_STATUS_E("E_GATT_STREAM_READER_STATUS_IN_PROGRESS");
  public final static GATT_STREAM_READER_STATUS_E E_GATT_STREAM_READER_STATUS_SUCCEEDED = new GATT_STREAM_READER_STATUS_E("E_GATT_STREAM_READER_STATUS_SUCCEEDED");
  public final static GATT_STREAM_READER_STATUS_E E_GATT_STREAM_READER_STATUS_FAILED = new GATT_STREAM_READER_STATUS_E("E_GATT_STREAM_READER_STATUS_FAILED");

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * Direct lookup works when codes start at 0; for example, code 2 is swigValues[2], SUCCEEDED.
   * Otherwise the loop scans all four, and an unknown code throws IllegalArgumentException.
   */
  public static GATT_STREAM_READER_STATUS_E swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + GATT_STREAM_READER_STATUS_E.class + " with value " + swigValue);
  }

  private GATT_STREAM_READER_STATUS_E(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private GATT_STREAM_READER_STATUS_E(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Reuses another constant's code for an alias and continues numbering after it.
   */
  private GATT_STREAM_READER_STATUS_E(String swigName, GATT_STREAM_READER_STATUS_E swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static GATT_STREAM_READER_STATUS_E[] swigValues = { E_GATT_STREAM_READER_STATUS_INVALID, E_GATT_STREAM_READER_STATUS_IN_PROGRESS, E_GATT_STREAM_READER_STATUS_SUCCEEDED, E_GATT_STREAM_READER_STATUS_FAILED };
  /**
   * Assigned 0 only after the constants above exist, because static initializers run in textual
   * order.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
