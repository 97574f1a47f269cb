/*
 * Java proxy for a single native uint8_t cell. It is created with an initial value and owned until
 * delete.
 */
package com.pririrex.minimed.sake;

public class p_uint8_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected p_uint8_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Exposes the cell's address as a non-owning VoidPointer, which is valid only until this proxy
   * is deleted.
   */
  public VoidPointer cast() {
    long cPtr = SakeJNI.p_uint8_t_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new VoidPointer(cPtr, false);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SakeJNI.delete_p_uint8_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public p_uint8_t(int initialValue) {
    this(SakeJNI.new_p_uint8_t(initialValue), true);
  }
}
