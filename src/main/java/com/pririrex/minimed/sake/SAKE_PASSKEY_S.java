/*
 * Java proxy for a native passkey struct, filled by SakeApi.initPasskey and handed to
 * setServerPasskey.
 */
package com.pririrex.minimed.sake;

public class SAKE_PASSKEY_S {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SAKE_PASSKEY_S(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SAKE_PASSKEY_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before freeing, so a second call, or the finalizer after an explicit
   * delete, cannot free the struct twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SakeJNI.delete_SAKE_PASSKEY_S(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public SAKE_PASSKEY_S() {
    this(SakeJNI.new_SAKE_PASSKEY_S(), true);
  }
}
