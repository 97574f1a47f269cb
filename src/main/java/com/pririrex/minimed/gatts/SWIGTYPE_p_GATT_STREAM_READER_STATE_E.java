/*
 * Opaque handle for a native reader-state pointer. It holds an address only and never frees it.
 */
package com.pririrex.minimed.gatts;

public class SWIGTYPE_p_GATT_STREAM_READER_STATE_E {
  private transient long swigCPtr;

  protected SWIGTYPE_p_GATT_STREAM_READER_STATE_E(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  /**
   * Null handle with address 0.
   */
  protected SWIGTYPE_p_GATT_STREAM_READER_STATE_E() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_GATT_STREAM_READER_STATE_E obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
