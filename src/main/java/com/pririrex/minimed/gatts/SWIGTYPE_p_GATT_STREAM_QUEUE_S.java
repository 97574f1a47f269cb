/*
 * Opaque handle for a native queue pointer. It stores only an address and has no accessors or
 * delete.
 */
package com.pririrex.minimed.gatts;

public class SWIGTYPE_p_GATT_STREAM_QUEUE_S {
  private transient long swigCPtr;

  /**
   * futureUse is ignored; the handle owns nothing.
   */
  protected SWIGTYPE_p_GATT_STREAM_QUEUE_S(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_GATT_STREAM_QUEUE_S() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_GATT_STREAM_QUEUE_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
