/*
 * Wraps one native stream-writer record through JNI. The Java object keeps only the address in
 * swigCPtr, and each getter or setter forwards that address plus itself to a matching
 * GattStreamJNI accessor, so no field value is cached in Java. Enum fields cross as ints via
 * swigValue and swigToEnum, and pointer or nested fields cross as addresses taken with getCPtr and
 * rewrapped on read. Native memory is released by delete, called directly or from finalize, and
 * only when this wrapper owns it; after delete the address is 0 and later accessor calls pass 0 to
 * native code.
 */
package com.pririrex.minimed.gatts;

public class GATT_STREAM_WRITER_S {
  /**
   * Native record address; 0 means none or already released.
   */
  private transient long swigCPtr;
  /**
   * True when delete must free the native record; the public constructor sets it, while wrappers
   * around borrowed addresses get false.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address without checking it; cMemoryOwn decides whether delete frees
   * it.
   */
  protected GATT_STREAM_WRITER_S(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps a wrapper for native calls and maps a null object to address 0.
   */
  protected static long getCPtr(GATT_STREAM_WRITER_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that two threads, or a thread and the finalizer, cannot both reach the native
   * free for one address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before freeing, so a repeated call cannot free the same memory
        // again.
        swigCMemOwn = false;
        GattStreamJNI.delete_GATT_STREAM_WRITER_S(swigCPtr);
      }
      // Zeroed even when not owned, so the wrapper stops referring to memory it never controlled.
      swigCPtr = 0;
    }
  }

  /**
   * Frees owned memory when the collector finalizes a wrapper that was never deleted; that timing
   * is up to the JVM, so calling delete directly releases memory sooner.
   */
  @Override
  protected void finalize() {
    delete();
  }

  public void setError(GATT_STREAM_ERROR_E value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_error_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Maps the stored int back to a constant; an int that matches no constant makes swigToEnum throw
   * IllegalArgumentException.
   */
  public GATT_STREAM_ERROR_E getError() {
    return GATT_STREAM_ERROR_E.swigToEnum(GattStreamJNI.GATT_STREAM_WRITER_S_error_get(swigCPtr, this));
  }

  public void setNext(SWIGTYPE_p_GATT_STREAM_SEQUENCE_NUMBER_S value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_next_set(swigCPtr, this, SWIGTYPE_p_GATT_STREAM_SEQUENCE_NUMBER_S.getCPtr(value));
  }

  /**
   * Each call builds a new opaque handle. Its constructor ignores the true flag and the handle has
   * no delete, so nothing is freed through it.
   */
  public SWIGTYPE_p_GATT_STREAM_SEQUENCE_NUMBER_S getNext() {
    return new SWIGTYPE_p_GATT_STREAM_SEQUENCE_NUMBER_S(GattStreamJNI.GATT_STREAM_WRITER_S_next_get(swigCPtr, this), true);
  }

  public void setState(GATT_STREAM_WRITER_STATE_E value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_state_set(swigCPtr, this, value.swigValue());
  }

  public GATT_STREAM_WRITER_STATE_E getState() {
    return GATT_STREAM_WRITER_STATE_E.swigToEnum(GattStreamJNI.GATT_STREAM_WRITER_S_state_get(swigCPtr, this));
  }

  public void setByteIndex(long value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_byteIndex_set(swigCPtr, this, value);
  }

  public long getByteIndex() {
    return GattStreamJNI.GATT_STREAM_WRITER_S_byteIndex_get(swigCPtr, this);
  }

  public void setByteCount(long value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_byteCount_set(swigCPtr, this, value);
  }

  public long getByteCount() {
    return GattStreamJNI.GATT_STREAM_WRITER_S_byteCount_get(swigCPtr, this);
  }

  public void setInputCrc(long value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_inputCrc_set(swigCPtr, this, value);
  }

  public long getInputCrc() {
    return GattStreamJNI.GATT_STREAM_WRITER_S_inputCrc_get(swigCPtr, this);
  }

  public void setCrc(long value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_crc_set(swigCPtr, this, value);
  }

  public long getCrc() {
    return GattStreamJNI.GATT_STREAM_WRITER_S_crc_get(swigCPtr, this);
  }

  /**
   * Stores only the address; a null argument becomes 0 through getCPtr.
   */
  public void setPBytes(SWIGTYPE_p_unsigned_char value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_pBytes_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  /**
   * Address 0 comes back as null; otherwise the result is a non-owning wrapper, so the buffer is
   * never freed from here.
   */
  public SWIGTYPE_p_unsigned_char getPBytes() {
    long cPtr = GattStreamJNI.GATT_STREAM_WRITER_S_pBytes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setLost(SWIGTYPE_p_GATT_STREAM_QUEUE_S value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_lost_set(swigCPtr, this, SWIGTYPE_p_GATT_STREAM_QUEUE_S.getCPtr(value));
  }

  /**
   * Like getNext, this returns a new non-freeing handle on every call.
   */
  public SWIGTYPE_p_GATT_STREAM_QUEUE_S getLost() {
    return new SWIGTYPE_p_GATT_STREAM_QUEUE_S(GattStreamJNI.GATT_STREAM_WRITER_S_lost_get(swigCPtr, this), true);
  }

  public void setSent(SWIGTYPE_p_GATT_STREAM_QUEUE_S value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_sent_set(swigCPtr, this, SWIGTYPE_p_GATT_STREAM_QUEUE_S.getCPtr(value));
  }

  public SWIGTYPE_p_GATT_STREAM_QUEUE_S getSent() {
    return new SWIGTYPE_p_GATT_STREAM_QUEUE_S(GattStreamJNI.GATT_STREAM_WRITER_S_sent_get(swigCPtr, this), true);
  }

  public void setWindow(SWIGTYPE_p_GATT_STREAM_WINDOW_S value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_window_set(swigCPtr, this, SWIGTYPE_p_GATT_STREAM_WINDOW_S.getCPtr(value));
  }

  public SWIGTYPE_p_GATT_STREAM_WINDOW_S getWindow() {
    return new SWIGTYPE_p_GATT_STREAM_WINDOW_S(GattStreamJNI.GATT_STREAM_WRITER_S_window_get(swigCPtr, this), true);
  }

  public void setEnded(boolean value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_ended_set(swigCPtr, this, value);
  }

  public boolean getEnded() {
    return GattStreamJNI.GATT_STREAM_WRITER_S_ended_get(swigCPtr, this);
  }

  public void setPaused(boolean value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_paused_set(swigCPtr, this, value);
  }

  public boolean getPaused() {
    return GattStreamJNI.GATT_STREAM_WRITER_S_paused_get(swigCPtr, this);
  }

  public void setBackoffCount(long value) {
    GattStreamJNI.GATT_STREAM_WRITER_S_backoffCount_set(swigCPtr, this, value);
  }

  public long getBackoffCount() {
    return GattStreamJNI.GATT_STREAM_WRITER_S_backoffCount_get(swigCPtr, this);
  }

  public void setStatistics(GATT_STREAM_WRITER_STATISTICS_S value) {
    // Passes both the address and the Java object to native code; a null value gives address 0.
    GattStreamJNI.GATT_STREAM_WRITER_S_statistics_set(swigCPtr, this, GATT_STREAM_WRITER_STATISTICS_S.getCPtr(value), value);
  }

  /**
   * Returns null for address 0; otherwise a non-owning wrapper whose delete only clears its own
   * address.
   */
  public GATT_STREAM_WRITER_STATISTICS_S getStatistics() {
    long cPtr = GattStreamJNI.GATT_STREAM_WRITER_S_statistics_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GATT_STREAM_WRITER_STATISTICS_S(cPtr, false);
  }

  /**
   * Allocates a new native record and owns it, so delete or finalization is what releases it.
   */
  public GATT_STREAM_WRITER_S() {
    this(GattStreamJNI.new_GATT_STREAM_WRITER_S(), true);
  }

}
