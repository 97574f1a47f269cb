/*
 * Java proxy for a native key-database struct, allocated through SakeJNI and passed by address to
 * SakeApi.openKeyDatabase and initServer.
 */
package com.pririrex.minimed.sake;

public class SAKE_KEY_DATABASE_S {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SAKE_KEY_DATABASE_S(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SAKE_KEY_DATABASE_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Repeat calls do nothing: the address is zeroed after the first call, and the native struct is
   * freed only if this proxy owns it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SakeJNI.delete_SAKE_KEY_DATABASE_S(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public SAKE_KEY_DATABASE_S() {
    this(SakeJNI.new_SAKE_KEY_DATABASE_S(), true);
  }
}
