/*
 * Wraps a native record that holds a byte count and a byte pointer, reached through GattStreamJNI.
 * The address in swigCPtr is freed by delete only when swigCMemOwn is set, and finalize calls
 * delete for wrappers that were never released.
 */
package com.pririrex.minimed.gatts;

public class GATT_STREAM_WRITER_STATE_S {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GATT_STREAM_WRITER_STATE_S(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GATT_STREAM_WRITER_STATE_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before freeing and the address is zeroed, so later calls and the
   * finalizer do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GattStreamJNI.delete_GATT_STREAM_WRITER_STATE_S(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setByteCount(long value) {
    GattStreamJNI.GATT_STREAM_WRITER_STATE_S_byteCount_set(swigCPtr, this, value);
  }

  public long getByteCount() {
    return GattStreamJNI.GATT_STREAM_WRITER_STATE_S_byteCount_get(swigCPtr, this);
  }

  /**
   * Stores only the pointer; a null argument becomes address 0.
   */
  public void setPBytes(SWIGTYPE_p_unsigned_char value) {
    GattStreamJNI.GATT_STREAM_WRITER_STATE_S_pBytes_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  /**
   * Address 0 gives null; otherwise a non-owning wrapper that cannot free the buffer.
   */
  public SWIGTYPE_p_unsigned_char getPBytes() {
    long cPtr = GattStreamJNI.GATT_STREAM_WRITER_STATE_S_pBytes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  /**
   * Allocates a new native record and owns it.
   */
  public GATT_STREAM_WRITER_STATE_S() {
    this(GattStreamJNI.new_GATT_STREAM_WRITER_STATE_S(), true);
  }

}
