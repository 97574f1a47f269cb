/*
 * Java proxy for a native secure-message struct that holds a byte count and a byte pointer.
 * SakeApi uses it in the server handshake and in the secure and unsecure calls.
 */
package com.pririrex.minimed.sake;

public class SAKE_SECURE_MESSAGE_S {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SAKE_SECURE_MESSAGE_S(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SAKE_SECURE_MESSAGE_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SakeJNI.delete_SAKE_SECURE_MESSAGE_S(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getByteCount() {
    // Passing this along with the address keeps the proxy reachable for the native call, so the
    // finalizer cannot free the struct mid-call.
    return SakeJNI.SAKE_SECURE_MESSAGE_S_byteCount_get(swigCPtr, this);
  }

  public VoidPointer getPBytes() {
    long cPtr = SakeJNI.SAKE_SECURE_MESSAGE_S_pBytes_get(swigCPtr, this);
    // The returned VoidPointer does not own the bytes; a zero pointer yields null.
    return (cPtr == 0) ? null : new VoidPointer(cPtr, false);
  }

  public void setByteCount(long value) {
    SakeJNI.SAKE_SECURE_MESSAGE_S_byteCount_set(swigCPtr, this, value);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public SAKE_SECURE_MESSAGE_S() {
    this(SakeJNI.new_SAKE_SECURE_MESSAGE_S(), true);
  }
}
