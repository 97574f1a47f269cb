/*
 * Non-owning Java handle for an untyped native address, as returned by getPBytes and
 * p_uint8_t.cast.
 */
package com.pririrex.minimed.sake;

public class VoidPointer {
  private transient long cPtr;

  protected VoidPointer(long cPtr, boolean cMemoryOwn) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(VoidPointer obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
