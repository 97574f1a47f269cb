/*
 * Wraps native writer statistics: four long counters read and written straight through
 * GattStreamJNI, with no copy kept in Java. An instance reached through the writer's getStatistics
 * does not own its memory, so its delete only zeroes the address. One built with the public
 * constructor owns its record and frees it.
 */
package com.pririrex.minimed.gatts;

public class GATT_STREAM_WRITER_STATISTICS_S {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GATT_STREAM_WRITER_STATISTICS_S(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GATT_STREAM_WRITER_STATISTICS_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized and idempotent: the ownership flag is cleared first and the address zeroed, so a
   * second call or the finalizer skips the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GattStreamJNI.delete_GATT_STREAM_WRITER_STATISTICS_S(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets the collector free an owned record that was never deleted, at a time the JVM chooses.
   */
  @Override
  protected void finalize() {
    delete();
  }

  public void setByteTotal(long value) {
    GattStreamJNI.GATT_STREAM_WRITER_STATISTICS_S_byteTotal_set(swigCPtr, this, value);
  }

  public long getByteTotal() {
    return GattStreamJNI.GATT_STREAM_WRITER_STATISTICS_S_byteTotal_get(swigCPtr, this);
  }

  public void setMessageTotal(long value) {
    GattStreamJNI.GATT_STREAM_WRITER_STATISTICS_S_messageTotal_set(swigCPtr, this, value);
  }

  public long getMessageTotal() {
    return GattStreamJNI.GATT_STREAM_WRITER_STATISTICS_S_messageTotal_get(swigCPtr, this);
  }

  public void setTimeoutTotal(long value) {
    GattStreamJNI.GATT_STREAM_WRITER_STATISTICS_S_timeoutTotal_set(swigCPtr, this, value);
  }

  public long getTimeoutTotal() {
    return GattStreamJNI.GATT_STREAM_WRITER_STATISTICS_S_timeoutTotal_get(swigCPtr, this);
  }

  public void setLossTotal(long value) {
    GattStreamJNI.GATT_STREAM_WRITER_STATISTICS_S_lossTotal_set(swigCPtr, this, value);
  }

  public long getLossTotal() {
    return GattStreamJNI.GATT_STREAM_WRITER_STATISTICS_S_lossTotal_get(swigCPtr, this);
  }

  /**
   * Creates an owning wrapper over a newly allocated native record.
   */
  public GATT_STREAM_WRITER_STATISTICS_S() {
    this(GattStreamJNI.new_GATT_STREAM_WRITER_STATISTICS_S(), true);
  }

}
