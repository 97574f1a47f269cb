/*
 * Exposes a stream reader structure, reached through the handle swigCPtr, as getter and setter
 * pairs that each forward to GattStreamJNI: nested state, window, received queue and next sequence
 * number, an error code, ack counters, a CRC, an ack byte pointer and a pause flag. Error codes
 * cross as integers and come back as GATT_STREAM_ERROR_E constants. An object built by the public
 * constructor owns the structure, and delete or finalize frees it at most once.
 */
package com.pririrex.minimed.gatts;

public class GATT_STREAM_READER_S {
  /**
   * transient keeps the handle out of Java serialization; 0 means there is no structure behind
   * this object.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GATT_STREAM_READER_S(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GATT_STREAM_READER_S obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees only when this wrapper owns the structure; the flag is cleared before the free and the
   * handle zeroed, so repeated calls and finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GattStreamJNI.delete_GATT_STREAM_READER_S(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setState(SWIGTYPE_p_GATT_STREAM_READER_STATE_E value) {
    GattStreamJNI.GATT_STREAM_READER_S_state_set(swigCPtr, this, SWIGTYPE_p_GATT_STREAM_READER_STATE_E.getCPtr(value));
  }

  /**
   * Builds a new wrapper flagged as owning, unlike the non-owning one that getPAckBytes returns;
   * getWindow, getReceived and getNext follow the same pattern.
   */
  public SWIGTYPE_p_GATT_STREAM_READER_STATE_E getState() {
    return new SWIGTYPE_p_GATT_STREAM_READER_STATE_E(GattStreamJNI.GATT_STREAM_READER_S_state_get(swigCPtr, this), true);
  }

  public void setWindow(SWIGTYPE_p_GATT_STREAM_WINDOW_S value) {
    GattStreamJNI.GATT_STREAM_READER_S_window_set(swigCPtr, this, SWIGTYPE_p_GATT_STREAM_WINDOW_S.getCPtr(value));
  }

  public SWIGTYPE_p_GATT_STREAM_WINDOW_S getWindow() {
    return new SWIGTYPE_p_GATT_STREAM_WINDOW_S(GattStreamJNI.GATT_STREAM_READER_S_window_get(swigCPtr, this), true);
  }

  public void setReceived(SWIGTYPE_p_GATT_STREAM_QUEUE_S value) {
    GattStreamJNI.GATT_STREAM_READER_S_received_set(swigCPtr, this, SWIGTYPE_p_GATT_STREAM_QUEUE_S.getCPtr(value));
  }

  public SWIGTYPE_p_GATT_STREAM_QUEUE_S getReceived() {
    return new SWIGTYPE_p_GATT_STREAM_QUEUE_S(GattStreamJNI.GATT_STREAM_READER_S_received_get(swigCPtr, this), true);
  }

  /**
   * A null value throws NullPointerException before GattStreamJNI is reached, since swigValue() is
   * called on it.
   */
  public void setError(GATT_STREAM_ERROR_E value) {
    GattStreamJNI.GATT_STREAM_READER_S_error_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Throws IllegalArgumentException if the stored integer matches no GATT_STREAM_ERROR_E code.
   */
  public GATT_STREAM_ERROR_E getError() {
    return GATT_STREAM_ERROR_E.swigToEnum(GattStreamJNI.GATT_STREAM_READER_S_error_get(swigCPtr, this));
  }

  public void setNext(SWIGTYPE_p_GATT_STREAM_SEQUENCE_NUMBER_S value) {
    GattStreamJNI.GATT_STREAM_READER_S_next_set(swigCPtr, this, SWIGTYPE_p_GATT_STREAM_SEQUENCE_NUMBER_S.getCPtr(value));
  }

  public SWIGTYPE_p_GATT_STREAM_SEQUENCE_NUMBER_S getNext() {
    return new SWIGTYPE_p_GATT_STREAM_SEQUENCE_NUMBER_S(GattStreamJNI.GATT_STREAM_READER_S_next_get(swigCPtr, this), true);
  }

  public void setMessagesSinceAck(long value) {
    GattStreamJNI.GATT_STREAM_READER_S_messagesSinceAck_set(swigCPtr, this, value);
  }

  public long getMessagesSinceAck() {
    return GattStreamJNI.GATT_STREAM_READER_S_messagesSinceAck_get(swigCPtr, this);
  }

  public void setMessagesPerAck(long value) {
    GattStreamJNI.GATT_STREAM_READER_S_messagesPerAck_set(swigCPtr, this, value);
  }

  public long getMessagesPerAck() {
    return GattStreamJNI.GATT_STREAM_READER_S_messagesPerAck_get(swigCPtr, this);
  }

  public void setDuplicateSinceAck(boolean value) {
    GattStreamJNI.GATT_STREAM_READER_S_duplicateSinceAck_set(swigCPtr, this, value);
  }

  public boolean getDuplicateSinceAck() {
    return GattStreamJNI.GATT_STREAM_READER_S_duplicateSinceAck_get(swigCPtr, this);
  }

  public void setCrc(long value) {
    GattStreamJNI.GATT_STREAM_READER_S_crc_set(swigCPtr, this, value);
  }

  public long getCrc() {
    return GattStreamJNI.GATT_STREAM_READER_S_crc_get(swigCPtr, this);
  }

  public void setPAckBytes(SWIGTYPE_p_unsigned_char value) {
    GattStreamJNI.GATT_STREAM_READER_S_pAckBytes_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  /**
   * Returns null when the stored pointer is 0; otherwise the wrapper does not own the bytes.
   */
  public SWIGTYPE_p_unsigned_char getPAckBytes() {
    long cPtr = GattStreamJNI.GATT_STREAM_READER_S_pAckBytes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setPaused(boolean value) {
    GattStreamJNI.GATT_STREAM_READER_S_paused_set(swigCPtr, this, value);
  }

  public boolean getPaused() {
    return GattStreamJNI.GATT_STREAM_READER_S_paused_get(swigCPtr, this);
  }

  public GATT_STREAM_READER_S() {
    this(GattStreamJNI.new_GATT_STREAM_READER_S(), true);
  }

}
