package com.pririrex.minimed.gatts;

/**
 * Static wrappers over GattStreamJNI, the stream library's reader and writer functions and its
 * buffer helpers. Each Java object is passed along with its raw pointer; a null argument becomes
 * pointer 0.
 */
public class GattStream {
  public static SWIGTYPE_p_size_t new_size_tp() {
    long cPtr = GattStreamJNI.new_size_tp();
    return (cPtr == 0) ? null : new SWIGTYPE_p_size_t(cPtr, false);
  }

  public static long size_tp_value(SWIGTYPE_p_size_t obj) {
    return GattStreamJNI.size_tp_value(SWIGTYPE_p_size_t.getCPtr(obj));
  }

  public static SWIGTYPE_p_unsigned_char new_uintArray(int nelements) {
    long cPtr = GattStreamJNI.new_uintArray(nelements);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public static SWIGTYPE_p_void AsVoidPtr(SWIGTYPE_p_unsigned_char p) {
    long cPtr = GattStreamJNI.AsVoidPtr(SWIGTYPE_p_unsigned_char.getCPtr(p));
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  /**
   * Copies len bytes from native memory into a new Java array.
   */
  public static byte[] cdata_uint8_t(SWIGTYPE_p_unsigned_char ptr, int len) {
    return GattStreamJNI.cdata_uint8_t(SWIGTYPE_p_unsigned_char.getCPtr(ptr), len);
  }

  /**
   * Copies all of data into native memory. The target must hold at least data.length bytes.
   */
  public static void memmove(SWIGTYPE_p_void data, byte[] indata) {
    GattStreamJNI.memmove(SWIGTYPE_p_void.getCPtr(data), indata);
  }

  public static boolean GattStream_Reader_Start(GATT_STREAM_READER_S pReader, long messageCapacity) {
    return GattStreamJNI.GattStream_Reader_Start(GATT_STREAM_READER_S.getCPtr(pReader), pReader, messageCapacity);
  }

  public static boolean GattStream_Reader_End(GATT_STREAM_READER_S pReader) {
    return GattStreamJNI.GattStream_Reader_End(GATT_STREAM_READER_S.getCPtr(pReader), pReader);
  }

  public static boolean GattStream_Reader_Receive(GATT_STREAM_READER_S pReader, GATT_STREAM_MESSAGE_S pMessage) {
    return GattStreamJNI.GattStream_Reader_Receive(GATT_STREAM_READER_S.getCPtr(pReader), pReader, GATT_STREAM_MESSAGE_S.getCPtr(pMessage), pMessage);
  }

  public static boolean GattStream_Reader_Send(GATT_STREAM_READER_S pReader, GATT_STREAM_MESSAGE_S pMessage) {
    return GattStreamJNI.GattStream_Reader_Send(GATT_STREAM_READER_S.getCPtr(pReader), pReader, GATT_STREAM_MESSAGE_S.getCPtr(pMessage), pMessage);
  }

  public static boolean GattStream_Reader_GetOutput(GATT_STREAM_READER_S pReader, GATT_STREAM_FRAGMENT_S pFragment) {
    return GattStreamJNI.GattStream_Reader_GetOutput(GATT_STREAM_READER_S.getCPtr(pReader), pReader, GATT_STREAM_FRAGMENT_S.getCPtr(pFragment), pFragment);
  }

  public static GATT_STREAM_READER_STATUS_E GattStream_Reader_GetStatus(GATT_STREAM_READER_S pReader) {
    return GATT_STREAM_READER_STATUS_E.swigToEnum(GattStreamJNI.GattStream_Reader_GetStatus(GATT_STREAM_READER_S.getCPtr(pReader), pReader));
  }

  public static GATT_STREAM_ERROR_E GattStream_Reader_GetError(GATT_STREAM_READER_S pReader) {
    return GATT_STREAM_ERROR_E.swigToEnum(GattStreamJNI.GattStream_Reader_GetError(GATT_STREAM_READER_S.getCPtr(pReader), pReader));
  }

  public static boolean GattStream_Writer_Start(GATT_STREAM_WRITER_S pWriter, long messageCapacity) {
    return GattStreamJNI.GattStream_Writer_Start(GATT_STREAM_WRITER_S.getCPtr(pWriter), pWriter, messageCapacity);
  }

  public static boolean GattStream_Writer_End(GATT_STREAM_WRITER_S pWriter) {
    return GattStreamJNI.GattStream_Writer_End(GATT_STREAM_WRITER_S.getCPtr(pWriter), pWriter);
  }

  public static boolean GattStream_Writer_SetInput(GATT_STREAM_WRITER_S pWriter, SWIGTYPE_p_unsigned_char pBytes, long byteCount) {
    return GattStreamJNI.GattStream_Writer_SetInput(GATT_STREAM_WRITER_S.getCPtr(pWriter), pWriter, SWIGTYPE_p_unsigned_char.getCPtr(pBytes), byteCount);
  }

  public static boolean GattStream_Writer_EndInput(GATT_STREAM_WRITER_S pWriter) {
    return GattStreamJNI.GattStream_Writer_EndInput(GATT_STREAM_WRITER_S.getCPtr(pWriter), pWriter);
  }

  public static boolean GattStream_Writer_Send(GATT_STREAM_WRITER_S pWriter, GATT_STREAM_MESSAGE_S pMessage) {
    return GattStreamJNI.GattStream_Writer_Send(GATT_STREAM_WRITER_S.getCPtr(pWriter), pWriter, GATT_STREAM_MESSAGE_S.getCPtr(pMessage), pMessage);
  }

  /**
   * The timeout in milliseconds to wait for the reader's acknowledgement goes to pTimeout.
   */
  public static boolean GattStream_Writer_NeedsReceive(GATT_STREAM_WRITER_S pWriter, SWIGTYPE_p_size_t pTimeout) {
    return GattStreamJNI.GattStream_Writer_NeedsReceive(GATT_STREAM_WRITER_S.getCPtr(pWriter), pWriter, SWIGTYPE_p_size_t.getCPtr(pTimeout));
  }

  public static boolean GattStream_Writer_Receive(GATT_STREAM_WRITER_S pWriter, GATT_STREAM_MESSAGE_S pMessage) {
    return GattStreamJNI.GattStream_Writer_Receive(GATT_STREAM_WRITER_S.getCPtr(pWriter), pWriter, GATT_STREAM_MESSAGE_S.getCPtr(pMessage), pMessage);
  }

  public static GATT_STREAM_WRITER_STATUS_E GattStream_Writer_GetStatus(GATT_STREAM_WRITER_S pWriter) {
    return GATT_STREAM_WRITER_STATUS_E.swigToEnum(GattStreamJNI.GattStream_Writer_GetStatus(GATT_STREAM_WRITER_S.getCPtr(pWriter), pWriter));
  }

  public static GATT_STREAM_ERROR_E GattStream_Writer_GetError(GATT_STREAM_WRITER_S pWriter) {
    return GATT_STREAM_ERROR_E.swigToEnum(GattStreamJNI.GattStream_Writer_GetError(GATT_STREAM_WRITER_S.getCPtr(pWriter), pWriter));
  }

  /**
   * The result points into the writer and does not own its memory.
   */
  public static GATT_STREAM_WRITER_STATISTICS_S GattStream_Writer_GetStatistics(GATT_STREAM_WRITER_S pWriter) {
    long cPtr = GattStreamJNI.GattStream_Writer_GetStatistics(GATT_STREAM_WRITER_S.getCPtr(pWriter), pWriter);
    return (cPtr == 0) ? null : new GATT_STREAM_WRITER_STATISTICS_S(cPtr, false);
  }
}
