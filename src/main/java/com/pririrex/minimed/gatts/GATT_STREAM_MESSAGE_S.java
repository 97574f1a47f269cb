/*
 * Wraps a message structure of a byte count and a byte pointer through the handle swigCPtr, with
 * each getter and setter forwarding to GattStreamJNI. The public constructor takes ownership;
 * delete frees the structure once and finalize falls back to it.
 */
package com.pririrex.minimed.gatts;

public class GATT_STREAM_MESSAGE_S {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GATT_STREAM_MESSAGE_S(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to 0 so a missing message crosses to GattStreamJNI as a zero handle.
   */
  protected static long getCPtr(GATT_STREAM_MESSAGE_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GattStreamJNI.delete_GATT_STREAM_MESSAGE_S(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setByteCount(long value) {
    GattStreamJNI.GATT_STREAM_MESSAGE_S_byteCount_set(swigCPtr, this, value);
  }

  public long getByteCount() {
    return GattStreamJNI.GATT_STREAM_MESSAGE_S_byteCount_get(swigCPtr, this);
  }

  public void setPBytes(SWIGTYPE_p_unsigned_char value) {
    GattStreamJNI.GATT_STREAM_MESSAGE_S_pBytes_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  /**
   * Null on a zero pointer; otherwise a non-owning wrapper.
   */
  public SWIGTYPE_p_unsigned_char getPBytes() {
    long cPtr = GattStreamJNI.GATT_STREAM_MESSAGE_S_pBytes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public GATT_STREAM_MESSAGE_S() {
    this(GattStreamJNI.new_GATT_STREAM_MESSAGE_S(), true);
  }

}
