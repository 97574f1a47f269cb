/*
 * Java proxy for a native server-memory struct. It is created empty and passed with a passkey to
 * SakeApi.setServerPasskey.
 */
package com.pririrex.minimed.sake;

public class SAKE_SERVER_MEMORY_S {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SAKE_SERVER_MEMORY_S(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SAKE_SERVER_MEMORY_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * After delete the address is 0, so getCPtr hands 0 to any later native call that uses this
   * proxy.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SakeJNI.delete_SAKE_SERVER_MEMORY_S(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public SAKE_SERVER_MEMORY_S() {
    this(SakeJNI.new_SAKE_SERVER_MEMORY_S(), true);
  }
}
