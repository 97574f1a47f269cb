/*
 * Opaque handle for a native sequence-number pointer. It has no accessors and no delete.
 */
package com.pririrex.minimed.gatts;

public class SWIGTYPE_p_GATT_STREAM_SEQUENCE_NUMBER_S {
  private transient long swigCPtr;

  /**
   * The flag is ignored, so the handle never frees memory.
   */
  protected SWIGTYPE_p_GATT_STREAM_SEQUENCE_NUMBER_S(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_GATT_STREAM_SEQUENCE_NUMBER_S() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_GATT_STREAM_SEQUENCE_NUMBER_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
