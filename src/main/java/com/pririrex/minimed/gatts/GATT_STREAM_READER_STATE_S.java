/*
 * Wraps a reader state structure of a byte count and a byte pointer behind the handle swigCPtr,
 * forwarding each get and set to GattStreamJNI. Instances from the public constructor own the
 * structure: delete frees it once, and finalize calls delete as a fallback.
 */
package com.pririrex.minimed.gatts;

public class GATT_STREAM_READER_STATE_S {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GATT_STREAM_READER_STATE_S(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to 0 so callers can pass a missing object as a zero handle.
   */
  protected static long getCPtr(GATT_STREAM_READER_STATE_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the free, so a later finalize frees nothing again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GattStreamJNI.delete_GATT_STREAM_READER_STATE_S(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setByteCount(long value) {
    GattStreamJNI.GATT_STREAM_READER_STATE_S_byteCount_set(swigCPtr, this, value);
  }

  public long getByteCount() {
    return GattStreamJNI.GATT_STREAM_READER_STATE_S_byteCount_get(swigCPtr, this);
  }

  public void setPBytes(SWIGTYPE_p_unsigned_char value) {
    GattStreamJNI.GATT_STREAM_READER_STATE_S_pBytes_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  /**
   * Null on a zero pointer; non-owning otherwise.
   */
  public SWIGTYPE_p_unsigned_char getPBytes() {
    long cPtr = GattStreamJNI.GATT_STREAM_READER_STATE_S_pBytes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public GATT_STREAM_READER_STATE_S() {
    this(GattStreamJNI.new_GATT_STREAM_READER_STATE_S(), true);
  }

}
