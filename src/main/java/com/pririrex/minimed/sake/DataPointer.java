/*
 * Non-owning Java handle for a native data address, as returned by SakeApi.asDataPointer.
 */
package com.pririrex.minimed.sake;

public class DataPointer {
  private transient long cPtr;

  protected DataPointer(long cPtr, boolean cMemoryOwn) {
    this.cPtr = cPtr;
  }

  /**
   * A null handle maps to address 0.
   */
  protected static long getCPtr(DataPointer obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
