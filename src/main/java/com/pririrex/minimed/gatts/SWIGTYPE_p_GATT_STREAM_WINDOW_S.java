/*
 * Opaque handle for a native window pointer. It stores only an address and never frees it.
 */
package com.pririrex.minimed.gatts;

public class SWIGTYPE_p_GATT_STREAM_WINDOW_S {
  private transient long swigCPtr;

  protected SWIGTYPE_p_GATT_STREAM_WINDOW_S(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_GATT_STREAM_WINDOW_S() {
    swigCPtr = 0;
  }

  /**
   * A null handle maps to 0.
   */
  protected static long getCPtr(SWIGTYPE_p_GATT_STREAM_WINDOW_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
