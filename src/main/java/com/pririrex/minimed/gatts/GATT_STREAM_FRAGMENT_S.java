/*
 * Wraps a fragment structure, a byte count plus a byte pointer, behind the handle swigCPtr, and
 * every accessor forwards that handle to GattStreamJNI. An object made by the public constructor
 * owns the structure, which delete frees, or finalize if delete was never called.
 */
package com.pririrex.minimed.gatts;

public class GATT_STREAM_FRAGMENT_S {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GATT_STREAM_FRAGMENT_S(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GATT_STREAM_FRAGMENT_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing and zeroes the handle, so a second call or the later finalize
   * frees nothing again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GattStreamJNI.delete_GATT_STREAM_FRAGMENT_S(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setByteCount(long value) {
    GattStreamJNI.GATT_STREAM_FRAGMENT_S_byteCount_set(swigCPtr, this, value);
  }

  public long getByteCount() {
    return GattStreamJNI.GATT_STREAM_FRAGMENT_S_byteCount_get(swigCPtr, this);
  }

  public void setPBytes(SWIGTYPE_p_unsigned_char value) {
    GattStreamJNI.GATT_STREAM_FRAGMENT_S_pBytes_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  /**
   * Returns null for a zero pointer; otherwise the wrapper is built as non-owning.
   */
  public SWIGTYPE_p_unsigned_char getPBytes() {
    long cPtr = GattStreamJNI.GATT_STREAM_FRAGMENT_S_pBytes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public GATT_STREAM_FRAGMENT_S() {
    this(GattStreamJNI.new_GATT_STREAM_FRAGMENT_S(), true);
  }

}
