/*
 * Java proxy for the native server state that SakeApi initializes, runs through the handshake, and
 * uses to secure and unsecure messages.
 */
package com.pririrex.minimed.sake;

import sakeapi.SakeError;

public class SAKE_SERVER_S {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SAKE_SERVER_S(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SAKE_SERVER_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SakeJNI.delete_SAKE_SERVER_S(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SakeError getLastError() {
    // Reads the native lastError field and maps its integer code through SakeError.fromCode.
    return SakeError.fromCode(SakeJNI.SAKE_SERVER_S_lastError_get(swigCPtr, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Allocates a new native struct and takes ownership of it, so delete or finalization frees it.
   */
  public SAKE_SERVER_S() {
    this(SakeJNI.new_SAKE_SERVER_S(), true);
  }
}
