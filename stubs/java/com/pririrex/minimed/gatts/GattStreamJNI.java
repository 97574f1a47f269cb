package com.pririrex.minimed.gatts;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;

/**
 * Stands in for the JNI side of the pump stream library "StreamLibrary" (its C part is
 * stubs/native/StreamLibrary.c, which holds nothing). Written from the callers in
 * com.pririrex.minimed.gatts and connect.ble.api.gatt.streaming; it is consistent with itself, so a
 * writer here talks to a reader here. The library's own wire format is not known.
 *
 * <p>"Native memory" is a table of Java objects keyed by a fake pointer. A stream is the input
 * followed by its CRC-32 (4 bytes, little endian), cut into messages of at most the message
 * capacity: [sequence number][flags][payload], flags bit 0 marking the last message. The writer
 * keeps at most {@link #WINDOW} messages unacknowledged. The reader acknowledges every
 * {@link #WINDOW} messages, at the last message, and at once on a duplicate or a gap, with
 * [next expected sequence number][reader status: 0 in progress, 1 succeeded, 2 failed]. On a gap
 * the writer goes back to the first message not acknowledged; a wait for an acknowledgement that
 * ends with no receive counts as a timeout, and the unacknowledged messages are sent again.
 */
public class GattStreamJNI {

  static final int WINDOW = 4;
  static final int HEADER_SIZE = 2;
  static final int CRC_SIZE = 4;
  static final int FLAG_LAST = 0x01;
  static final long ACK_TIMEOUT_MILLIS = 2000;

  // enum values as the C enums number them: INVALID first, each later constant one more
  static final int ERROR_NONE = 1, ERROR_PARAMETERS_INVALID = 2, ERROR_MESSAGE_CAPACITY_NOT_SUPPORTED = 3,
      ERROR_WINDOW_CORRUPTED = 4, ERROR_MESSAGE_INVALID = 5, ERROR_TRUNCATED = 6;
  static final int READER_INVALID = 0, READER_IN_PROGRESS = 1, READER_SUCCEEDED = 2, READER_FAILED = 3;
  static final int WRITER_INVALID = 0, WRITER_NEEDS_INPUT = 1, WRITER_IN_PROGRESS = 2, WRITER_SUCCEEDED = 3,
      WRITER_FAILED = 4;
  static final int STATE_INVALID = 0, STATE_SEND_LOST = 1, STATE_SEND_NEW = 2, STATE_SEND_OLD = 3, STATE_WAIT = 4,
      STATE_SUCCEEDED = 5, STATE_FAILED = 6;

  // ---- memory ----

  private static final Map<Long, Object> HEAP = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT_ADDRESS = new AtomicLong(0x10000);

  private static long alloc(Object object) {
    long address = NEXT_ADDRESS.getAndAdd(16);
    HEAP.put(address, object);
    return address;
  }

  @SuppressWarnings("unchecked")
  private static <T> T at(long address) {
    Object object = HEAP.get(address);
    if (object == null) {
      throw new NullPointerException("No object at address " + address);
    }
    return (T) object;
  }

  private static void free(long address) {
    HEAP.remove(address);
  }

  /** A byte buffer with its count: messages, fragments and saved states. */
  static final class Bytes {
    long pBytes;
    long byteCount;
  }

  static final class Statistics {
    long byteTotal;
    long messageTotal;
    long lossTotal;
    long timeoutTotal;
  }

  /** base: first message not acknowledged (writer) or next expected (reader); next: next to send. */
  static final class Window {
    long base;
    long next;
  }

  static final class Reader {
    final long state = alloc(new int[] {READER_INVALID});
    long window = alloc(new Window());
    long received = alloc(new ArrayDeque<byte[]>());
    long next = alloc(new long[1]);
    int error = ERROR_NONE;
    long messagesSinceAck;
    long messagesPerAck = WINDOW;
    boolean duplicateSinceAck;
    long crc;
    long pAckBytes;
    boolean paused;
    // not in the C struct
    long capacity;
    boolean gapSinceAck;
    boolean finalAckSent;
    final ByteArrayOutputStream stream = new ByteArrayOutputStream();
    int released;
  }

  static final class Writer {
    int error = ERROR_NONE;
    long next = alloc(new long[1]);
    int state = STATE_INVALID;
    long byteIndex;
    long byteCount;
    long inputCrc;
    long crc;
    long pBytes;
    long lost = alloc(new ArrayDeque<byte[]>());
    long sent = alloc(new ArrayDeque<byte[]>());
    long window = alloc(new Window());
    boolean ended;
    boolean paused;
    long backoffCount;
    long statistics = alloc(new Statistics());
    // not in the C struct
    int status = WRITER_INVALID;
    long capacity;
    long highestSent;
    boolean awaitingAck;
    final ByteArrayOutputStream input = new ByteArrayOutputStream();
    byte[] stream;
  }

  // ---- enum bases ----

  public static int E_GATT_STREAM_ERROR_INVALID_get() {
    return 0;
  }

  public static int E_GATT_STREAM_READER_STATUS_INVALID_get() {
    return 0;
  }

  public static int E_GATT_STREAM_WRITER_STATE_INVALID_get() {
    return 0;
  }

  public static int E_GATT_STREAM_WRITER_STATUS_INVALID_get() {
    return 0;
  }

  // ---- buffer helpers ----

  public static long new_size_tp() {
    return alloc(new long[1]);
  }

  public static long size_tp_value(long pSize) {
    return ((long[]) at(pSize))[0];
  }

  public static long new_uintArray(int nelements) {
    return alloc(new byte[nelements]);
  }

  public static long AsVoidPtr(long p) {
    return p;
  }

  public static byte[] cdata_uint8_t(long p, int len) {
    return Arrays.copyOf((byte[]) at(p), len);
  }

  public static void memmove(long p, byte[] data) {
    byte[] target = at(p);
    System.arraycopy(data, 0, target, 0, data.length);
  }

  // ---- reader ----

  public static boolean GattStream_Reader_Start(long pReader, Object jReader, long messageCapacity) {
    Reader reader = at(pReader);
    resetReader(reader);
    if (messageCapacity < HEADER_SIZE + CRC_SIZE) {
      return readerFails(reader, ERROR_MESSAGE_CAPACITY_NOT_SUPPORTED);
    }
    reader.capacity = messageCapacity;
    readerStatus(reader)[0] = READER_IN_PROGRESS;
    return true;
  }

  public static boolean GattStream_Reader_End(long pReader, Object jReader) {
    resetReader(at(pReader));
    return true;
  }

  public static boolean GattStream_Reader_Receive(long pReader, Object jReader, long pMessage,
      Object jMessage) {
    Reader reader = at(pReader);
    if (readerStatus(reader)[0] != READER_IN_PROGRESS) {
      reader.error = ERROR_PARAMETERS_INVALID;
      return false;
    }
    byte[] message = messageBytes(pMessage);
    if (message.length < HEADER_SIZE || message.length > reader.capacity) {
      return readerFails(reader, ERROR_MESSAGE_INVALID);
    }
    reader.error = ERROR_NONE;
    Window window = at(reader.window);
    int distance = ((message[0] & 0xFF) - (int) (window.base & 0xFF)) & 0xFF;
    if (distance != 0) {
      // an older sequence number is a message sent again; a newer one means one was lost
      if (distance >= 0x80) {
        reader.duplicateSinceAck = true;
      } else {
        reader.gapSinceAck = true;
      }
      return true;
    }
    window.base++;
    ((long[]) at(reader.next))[0] = window.base & 0xFF;
    reader.messagesSinceAck++;
    reader.stream.write(message, HEADER_SIZE, message.length - HEADER_SIZE);
    byte[] stream = reader.stream.toByteArray();
    boolean last = (message[1] & FLAG_LAST) != 0;
    // the last CRC_SIZE bytes may be the CRC, so they are held back until the last message
    int releasable = last ? stream.length - CRC_SIZE : Math.max(reader.released, stream.length - CRC_SIZE);
    if (last) {
      if (stream.length < CRC_SIZE) {
        return readerFails(reader, ERROR_TRUNCATED);
      }
      CRC32 crc = new CRC32();
      crc.update(stream, 0, releasable);
      reader.crc = crc.getValue();
      if (reader.crc != readUint32(stream, releasable)) {
        return readerFails(reader, ERROR_MESSAGE_INVALID);
      }
      readerStatus(reader)[0] = READER_SUCCEEDED;
    }
    if (releasable > reader.released) {
      ArrayDeque<byte[]> received = at(reader.received);
      received.add(Arrays.copyOfRange(stream, reader.released, releasable));
      reader.released = releasable;
    }
    return true;
  }

  public static boolean GattStream_Reader_Send(long pReader, Object jReader, long pMessage,
      Object jMessage) {
    Reader reader = at(pReader);
    int status = readerStatus(reader)[0];
    boolean due = reader.messagesSinceAck >= reader.messagesPerAck || reader.duplicateSinceAck
        || reader.gapSinceAck || (status == READER_SUCCEEDED && !reader.finalAckSent)
        || status == READER_FAILED;
    if (!due || status == READER_INVALID) {
      return false;
    }
    Window window = at(reader.window);
    int code = status == READER_SUCCEEDED ? 1 : status == READER_FAILED ? 2 : 0;
    setMessageBytes(pMessage, new byte[] {(byte) window.base, (byte) code});
    reader.messagesSinceAck = 0;
    reader.duplicateSinceAck = false;
    reader.gapSinceAck = false;
    reader.finalAckSent = status == READER_SUCCEEDED;
    return true;
  }

  public static boolean GattStream_Reader_GetOutput(long pReader, Object jReader, long pFragment,
      Object jFragment) {
    Reader reader = at(pReader);
    ArrayDeque<byte[]> received = at(reader.received);
    byte[] output = received.poll();
    if (output == null) {
      return false;
    }
    Bytes fragment = at(pFragment);
    fragment.pBytes = alloc(output);
    fragment.byteCount = output.length;
    return true;
  }

  public static int GattStream_Reader_GetStatus(long pReader, Object jReader) {
    return readerStatus(at(pReader))[0];
  }

  public static int GattStream_Reader_GetError(long pReader, Object jReader) {
    return ((Reader) at(pReader)).error;
  }

  private static int[] readerStatus(Reader reader) {
    return at(reader.state);
  }

  private static boolean readerFails(Reader reader, int error) {
    reader.error = error;
    readerStatus(reader)[0] = READER_FAILED;
    return false;
  }

  private static void resetReader(Reader reader) {
    readerStatus(reader)[0] = READER_INVALID;
    Window window = at(reader.window);
    window.base = 0;
    window.next = 0;
    ((ArrayDeque<?>) at(reader.received)).clear();
    ((long[]) at(reader.next))[0] = 0;
    reader.error = ERROR_NONE;
    reader.messagesSinceAck = 0;
    reader.duplicateSinceAck = false;
    reader.gapSinceAck = false;
    reader.finalAckSent = false;
    reader.crc = 0;
    reader.stream.reset();
    reader.released = 0;
  }

  // ---- writer ----

  public static boolean GattStream_Writer_Start(long pWriter, Object jWriter, long messageCapacity) {
    Writer writer = at(pWriter);
    resetWriter(writer);
    if (messageCapacity < HEADER_SIZE + CRC_SIZE) {
      return writerFails(writer, ERROR_MESSAGE_CAPACITY_NOT_SUPPORTED);
    }
    writer.capacity = messageCapacity;
    writer.status = WRITER_NEEDS_INPUT;
    writer.state = STATE_SEND_NEW;
    return true;
  }

  public static boolean GattStream_Writer_End(long pWriter, Object jWriter) {
    resetWriter(at(pWriter));
    return true;
  }

  public static boolean GattStream_Writer_SetInput(long pWriter, Object jWriter, long pBytes,
      long byteCount) {
    Writer writer = at(pWriter);
    if (writer.status != WRITER_NEEDS_INPUT) {
      writer.error = ERROR_PARAMETERS_INVALID;
      return false;
    }
    byte[] bytes = at(pBytes);
    writer.input.write(bytes, 0, (int) byteCount);
    writer.pBytes = pBytes;
    writer.byteCount = writer.input.size();
    CRC32 crc = new CRC32();
    crc.update(writer.input.toByteArray());
    writer.inputCrc = crc.getValue();
    writer.error = ERROR_NONE;
    return true;
  }

  public static boolean GattStream_Writer_EndInput(long pWriter, Object jWriter) {
    Writer writer = at(pWriter);
    if (writer.status != WRITER_NEEDS_INPUT) {
      writer.error = ERROR_PARAMETERS_INVALID;
      return false;
    }
    byte[] input = writer.input.toByteArray();
    writer.stream = Arrays.copyOf(input, input.length + CRC_SIZE);
    writeUint32(writer.stream, input.length, writer.inputCrc);
    writer.crc = writer.inputCrc;
    writer.ended = true;
    writer.status = WRITER_IN_PROGRESS;
    writer.error = ERROR_NONE;
    return true;
  }

  public static boolean GattStream_Writer_Send(long pWriter, Object jWriter, long pMessage,
      Object jMessage) {
    Writer writer = at(pWriter);
    if (writer.status != WRITER_IN_PROGRESS) {
      writer.error = writer.status == WRITER_SUCCEEDED ? ERROR_NONE : ERROR_PARAMETERS_INVALID;
      return false;
    }
    writer.error = ERROR_NONE;
    Window window = at(writer.window);
    Statistics statistics = at(writer.statistics);
    if (writer.awaitingAck) {
      // the wait that needsReceive asked for ended with nothing received
      writer.awaitingAck = false;
      statistics.timeoutTotal++;
      writer.backoffCount++;
      window.next = window.base;
      writer.state = STATE_SEND_OLD;
    }
    long messageCount = messageCount(writer);
    if (window.next - window.base >= WINDOW || window.next >= messageCount) {
      writer.state = STATE_WAIT;
      return false;
    }
    long payloadSize = writer.capacity - HEADER_SIZE;
    int from = (int) (window.next * payloadSize);
    int to = (int) Math.min(writer.stream.length, from + payloadSize);
    byte[] message = new byte[HEADER_SIZE + to - from];
    message[0] = (byte) window.next;
    message[1] = (byte) (window.next == messageCount - 1 ? FLAG_LAST : 0);
    System.arraycopy(writer.stream, from, message, HEADER_SIZE, to - from);
    setMessageBytes(pMessage, message);
    if (writer.state != STATE_SEND_LOST && writer.state != STATE_SEND_OLD || window.next >= writer.highestSent) {
      writer.state = STATE_SEND_NEW;
    }
    window.next++;
    writer.highestSent = Math.max(writer.highestSent, window.next);
    writer.byteIndex = to;
    ((long[]) at(writer.next))[0] = window.next & 0xFF;
    statistics.messageTotal++;
    statistics.byteTotal += to - from;
    return true;
  }

  public static boolean GattStream_Writer_NeedsReceive(long pWriter, Object jWriter, long pTimeout) {
    Writer writer = at(pWriter);
    long[] timeout = at(pTimeout);
    timeout[0] = 0;
    if (writer.status != WRITER_IN_PROGRESS) {
      return false;
    }
    Window window = at(writer.window);
    boolean windowFull = window.next - window.base >= WINDOW;
    boolean allSent = window.next >= messageCount(writer);
    if (!windowFull && !allSent) {
      return false;
    }
    timeout[0] = ACK_TIMEOUT_MILLIS * (1 + Math.min(writer.backoffCount, 3));
    writer.awaitingAck = true;
    writer.state = STATE_WAIT;
    return true;
  }

  public static boolean GattStream_Writer_Receive(long pWriter, Object jWriter, long pMessage,
      Object jMessage) {
    Writer writer = at(pWriter);
    if (writer.status != WRITER_IN_PROGRESS) {
      writer.error = ERROR_PARAMETERS_INVALID;
      return false;
    }
    byte[] ack = messageBytes(pMessage);
    if (ack.length != 2 || (ack[1] & 0xFF) > 2) {
      return writerFails(writer, ERROR_MESSAGE_INVALID);
    }
    if ((ack[1] & 0xFF) == 2) {
      return writerFails(writer, ERROR_MESSAGE_INVALID);
    }
    Window window = at(writer.window);
    int distance = ((ack[0] & 0xFF) - (int) (window.base & 0xFF)) & 0xFF;
    writer.awaitingAck = false;
    writer.error = ERROR_NONE;
    if (distance >= 0x80) {
      // an acknowledgement older than the window: already overtaken
      return true;
    }
    long acknowledged = window.base + distance;
    if (acknowledged > writer.highestSent) {
      return writerFails(writer, ERROR_WINDOW_CORRUPTED);
    }
    if (acknowledged > window.base) {
      writer.backoffCount = 0;
    }
    window.base = acknowledged;
    window.next = Math.max(window.next, acknowledged);
    if (acknowledged < window.next) {
      // the reader missed a message: everything from it on is sent again
      Statistics statistics = at(writer.statistics);
      statistics.lossTotal += window.next - acknowledged;
      window.next = acknowledged;
      writer.state = STATE_SEND_LOST;
    }
    if (window.base >= messageCount(writer)) {
      writer.status = WRITER_SUCCEEDED;
      writer.state = STATE_SUCCEEDED;
    }
    return true;
  }

  public static int GattStream_Writer_GetStatus(long pWriter, Object jWriter) {
    return ((Writer) at(pWriter)).status;
  }

  public static int GattStream_Writer_GetError(long pWriter, Object jWriter) {
    return ((Writer) at(pWriter)).error;
  }

  public static long GattStream_Writer_GetStatistics(long pWriter, Object jWriter) {
    return ((Writer) at(pWriter)).statistics;
  }

  private static long messageCount(Writer writer) {
    long payloadSize = writer.capacity - HEADER_SIZE;
    return (writer.stream.length + payloadSize - 1) / payloadSize;
  }

  private static boolean writerFails(Writer writer, int error) {
    writer.error = error;
    writer.status = WRITER_FAILED;
    writer.state = STATE_FAILED;
    return false;
  }

  private static void resetWriter(Writer writer) {
    writer.error = ERROR_NONE;
    writer.status = WRITER_INVALID;
    writer.state = STATE_INVALID;
    ((long[]) at(writer.next))[0] = 0;
    Window window = at(writer.window);
    window.base = 0;
    window.next = 0;
    Statistics statistics = at(writer.statistics);
    statistics.byteTotal = 0;
    statistics.messageTotal = 0;
    statistics.lossTotal = 0;
    statistics.timeoutTotal = 0;
    writer.byteIndex = 0;
    writer.byteCount = 0;
    writer.inputCrc = 0;
    writer.crc = 0;
    writer.pBytes = 0;
    writer.ended = false;
    writer.backoffCount = 0;
    writer.capacity = 0;
    writer.highestSent = 0;
    writer.awaitingAck = false;
    writer.input.reset();
    writer.stream = null;
  }

  // ---- messages ----

  private static byte[] messageBytes(long pMessage) {
    Bytes message = at(pMessage);
    byte[] bytes = at(message.pBytes);
    return Arrays.copyOf(bytes, (int) message.byteCount);
  }

  private static void setMessageBytes(long pMessage, byte[] bytes) {
    Bytes message = at(pMessage);
    message.pBytes = alloc(bytes);
    message.byteCount = bytes.length;
  }

  private static long readUint32(byte[] bytes, int offset) {
    return (bytes[offset] & 0xFFL) | (bytes[offset + 1] & 0xFFL) << 8 | (bytes[offset + 2] & 0xFFL) << 16
        | (bytes[offset + 3] & 0xFFL) << 24;
  }

  private static void writeUint32(byte[] bytes, int offset, long value) {
    for (int i = 0; i < 4; i++) {
      bytes[offset + i] = (byte) (value >> (8 * i));
    }
  }

  // ---- structs: constructors, destructors and fields ----

  public static long new_GATT_STREAM_MESSAGE_S() {
    return alloc(new Bytes());
  }

  public static void delete_GATT_STREAM_MESSAGE_S(long p) {
    free(p);
  }

  public static long GATT_STREAM_MESSAGE_S_byteCount_get(long p, Object j) {
    return ((Bytes) at(p)).byteCount;
  }

  public static void GATT_STREAM_MESSAGE_S_byteCount_set(long p, Object j, long value) {
    ((Bytes) at(p)).byteCount = value;
  }

  public static long GATT_STREAM_MESSAGE_S_pBytes_get(long p, Object j) {
    return ((Bytes) at(p)).pBytes;
  }

  public static void GATT_STREAM_MESSAGE_S_pBytes_set(long p, Object j, long value) {
    ((Bytes) at(p)).pBytes = value;
  }

  public static long new_GATT_STREAM_FRAGMENT_S() {
    return alloc(new Bytes());
  }

  public static void delete_GATT_STREAM_FRAGMENT_S(long p) {
    free(p);
  }

  public static long GATT_STREAM_FRAGMENT_S_byteCount_get(long p, Object j) {
    return ((Bytes) at(p)).byteCount;
  }

  public static void GATT_STREAM_FRAGMENT_S_byteCount_set(long p, Object j, long value) {
    ((Bytes) at(p)).byteCount = value;
  }

  public static long GATT_STREAM_FRAGMENT_S_pBytes_get(long p, Object j) {
    return ((Bytes) at(p)).pBytes;
  }

  public static void GATT_STREAM_FRAGMENT_S_pBytes_set(long p, Object j, long value) {
    ((Bytes) at(p)).pBytes = value;
  }

  public static long new_GATT_STREAM_READER_STATE_S() {
    return alloc(new Bytes());
  }

  public static void delete_GATT_STREAM_READER_STATE_S(long p) {
    free(p);
  }

  public static long GATT_STREAM_READER_STATE_S_byteCount_get(long p, Object j) {
    return ((Bytes) at(p)).byteCount;
  }

  public static void GATT_STREAM_READER_STATE_S_byteCount_set(long p, Object j, long value) {
    ((Bytes) at(p)).byteCount = value;
  }

  public static long GATT_STREAM_READER_STATE_S_pBytes_get(long p, Object j) {
    return ((Bytes) at(p)).pBytes;
  }

  public static void GATT_STREAM_READER_STATE_S_pBytes_set(long p, Object j, long value) {
    ((Bytes) at(p)).pBytes = value;
  }

  public static long new_GATT_STREAM_WRITER_STATE_S() {
    return alloc(new Bytes());
  }

  public static void delete_GATT_STREAM_WRITER_STATE_S(long p) {
    free(p);
  }

  public static long GATT_STREAM_WRITER_STATE_S_byteCount_get(long p, Object j) {
    return ((Bytes) at(p)).byteCount;
  }

  public static void GATT_STREAM_WRITER_STATE_S_byteCount_set(long p, Object j, long value) {
    ((Bytes) at(p)).byteCount = value;
  }

  public static long GATT_STREAM_WRITER_STATE_S_pBytes_get(long p, Object j) {
    return ((Bytes) at(p)).pBytes;
  }

  public static void GATT_STREAM_WRITER_STATE_S_pBytes_set(long p, Object j, long value) {
    ((Bytes) at(p)).pBytes = value;
  }

  public static long new_GATT_STREAM_WRITER_STATISTICS_S() {
    return alloc(new Statistics());
  }

  public static void delete_GATT_STREAM_WRITER_STATISTICS_S(long p) {
    free(p);
  }

  public static long GATT_STREAM_WRITER_STATISTICS_S_byteTotal_get(long p, Object j) {
    return ((Statistics) at(p)).byteTotal;
  }

  public static void GATT_STREAM_WRITER_STATISTICS_S_byteTotal_set(long p, Object j, long value) {
    ((Statistics) at(p)).byteTotal = value;
  }

  public static long GATT_STREAM_WRITER_STATISTICS_S_messageTotal_get(long p, Object j) {
    return ((Statistics) at(p)).messageTotal;
  }

  public static void GATT_STREAM_WRITER_STATISTICS_S_messageTotal_set(long p, Object j, long value) {
    ((Statistics) at(p)).messageTotal = value;
  }

  public static long GATT_STREAM_WRITER_STATISTICS_S_lossTotal_get(long p, Object j) {
    return ((Statistics) at(p)).lossTotal;
  }

  public static void GATT_STREAM_WRITER_STATISTICS_S_lossTotal_set(long p, Object j, long value) {
    ((Statistics) at(p)).lossTotal = value;
  }

  public static long GATT_STREAM_WRITER_STATISTICS_S_timeoutTotal_get(long p, Object j) {
    return ((Statistics) at(p)).timeoutTotal;
  }

  public static void GATT_STREAM_WRITER_STATISTICS_S_timeoutTotal_set(long p, Object j, long value) {
    ((Statistics) at(p)).timeoutTotal = value;
  }

  public static long new_GATT_STREAM_READER_S() {
    return alloc(new Reader());
  }

  public static void delete_GATT_STREAM_READER_S(long p) {
    Reader reader = at(p);
    free(reader.state);
    free(reader.window);
    free(reader.received);
    free(reader.next);
    free(p);
  }

  public static long GATT_STREAM_READER_S_state_get(long p, Object j) {
    return ((Reader) at(p)).state;
  }

  public static void GATT_STREAM_READER_S_state_set(long p, Object j, long value) {
    readerStatus(at(p))[0] = ((int[]) at(value))[0];
  }

  public static long GATT_STREAM_READER_S_window_get(long p, Object j) {
    return ((Reader) at(p)).window;
  }

  public static void GATT_STREAM_READER_S_window_set(long p, Object j, long value) {
    ((Reader) at(p)).window = value;
  }

  public static long GATT_STREAM_READER_S_received_get(long p, Object j) {
    return ((Reader) at(p)).received;
  }

  public static void GATT_STREAM_READER_S_received_set(long p, Object j, long value) {
    ((Reader) at(p)).received = value;
  }

  public static int GATT_STREAM_READER_S_error_get(long p, Object j) {
    return ((Reader) at(p)).error;
  }

  public static void GATT_STREAM_READER_S_error_set(long p, Object j, int value) {
    ((Reader) at(p)).error = value;
  }

  public static long GATT_STREAM_READER_S_next_get(long p, Object j) {
    return ((Reader) at(p)).next;
  }

  public static void GATT_STREAM_READER_S_next_set(long p, Object j, long value) {
    ((Reader) at(p)).next = value;
  }

  public static long GATT_STREAM_READER_S_messagesSinceAck_get(long p, Object j) {
    return ((Reader) at(p)).messagesSinceAck;
  }

  public static void GATT_STREAM_READER_S_messagesSinceAck_set(long p, Object j, long value) {
    ((Reader) at(p)).messagesSinceAck = value;
  }

  public static long GATT_STREAM_READER_S_messagesPerAck_get(long p, Object j) {
    return ((Reader) at(p)).messagesPerAck;
  }

  public static void GATT_STREAM_READER_S_messagesPerAck_set(long p, Object j, long value) {
    ((Reader) at(p)).messagesPerAck = value;
  }

  public static boolean GATT_STREAM_READER_S_duplicateSinceAck_get(long p, Object j) {
    return ((Reader) at(p)).duplicateSinceAck;
  }

  public static void GATT_STREAM_READER_S_duplicateSinceAck_set(long p, Object j, boolean value) {
    ((Reader) at(p)).duplicateSinceAck = value;
  }

  public static long GATT_STREAM_READER_S_crc_get(long p, Object j) {
    return ((Reader) at(p)).crc;
  }

  public static void GATT_STREAM_READER_S_crc_set(long p, Object j, long value) {
    ((Reader) at(p)).crc = value;
  }

  public static long GATT_STREAM_READER_S_pAckBytes_get(long p, Object j) {
    return ((Reader) at(p)).pAckBytes;
  }

  public static void GATT_STREAM_READER_S_pAckBytes_set(long p, Object j, long value) {
    ((Reader) at(p)).pAckBytes = value;
  }

  public static boolean GATT_STREAM_READER_S_paused_get(long p, Object j) {
    return ((Reader) at(p)).paused;
  }

  public static void GATT_STREAM_READER_S_paused_set(long p, Object j, boolean value) {
    ((Reader) at(p)).paused = value;
  }

  public static long new_GATT_STREAM_WRITER_S() {
    return alloc(new Writer());
  }

  public static void delete_GATT_STREAM_WRITER_S(long p) {
    Writer writer = at(p);
    free(writer.next);
    free(writer.lost);
    free(writer.sent);
    free(writer.window);
    free(writer.statistics);
    free(p);
  }

  public static int GATT_STREAM_WRITER_S_error_get(long p, Object j) {
    return ((Writer) at(p)).error;
  }

  public static void GATT_STREAM_WRITER_S_error_set(long p, Object j, int value) {
    ((Writer) at(p)).error = value;
  }

  public static long GATT_STREAM_WRITER_S_next_get(long p, Object j) {
    return ((Writer) at(p)).next;
  }

  public static void GATT_STREAM_WRITER_S_next_set(long p, Object j, long value) {
    ((Writer) at(p)).next = value;
  }

  public static int GATT_STREAM_WRITER_S_state_get(long p, Object j) {
    return ((Writer) at(p)).state;
  }

  public static void GATT_STREAM_WRITER_S_state_set(long p, Object j, int value) {
    ((Writer) at(p)).state = value;
  }

  public static long GATT_STREAM_WRITER_S_byteIndex_get(long p, Object j) {
    return ((Writer) at(p)).byteIndex;
  }

  public static void GATT_STREAM_WRITER_S_byteIndex_set(long p, Object j, long value) {
    ((Writer) at(p)).byteIndex = value;
  }

  public static long GATT_STREAM_WRITER_S_byteCount_get(long p, Object j) {
    return ((Writer) at(p)).byteCount;
  }

  public static void GATT_STREAM_WRITER_S_byteCount_set(long p, Object j, long value) {
    ((Writer) at(p)).byteCount = value;
  }

  public static long GATT_STREAM_WRITER_S_inputCrc_get(long p, Object j) {
    return ((Writer) at(p)).inputCrc;
  }

  public static void GATT_STREAM_WRITER_S_inputCrc_set(long p, Object j, long value) {
    ((Writer) at(p)).inputCrc = value;
  }

  public static long GATT_STREAM_WRITER_S_crc_get(long p, Object j) {
    return ((Writer) at(p)).crc;
  }

  public static void GATT_STREAM_WRITER_S_crc_set(long p, Object j, long value) {
    ((Writer) at(p)).crc = value;
  }

  public static long GATT_STREAM_WRITER_S_pBytes_get(long p, Object j) {
    return ((Writer) at(p)).pBytes;
  }

  public static void GATT_STREAM_WRITER_S_pBytes_set(long p, Object j, long value) {
    ((Writer) at(p)).pBytes = value;
  }

  public static long GATT_STREAM_WRITER_S_lost_get(long p, Object j) {
    return ((Writer) at(p)).lost;
  }

  public static void GATT_STREAM_WRITER_S_lost_set(long p, Object j, long value) {
    ((Writer) at(p)).lost = value;
  }

  public static long GATT_STREAM_WRITER_S_sent_get(long p, Object j) {
    return ((Writer) at(p)).sent;
  }

  public static void GATT_STREAM_WRITER_S_sent_set(long p, Object j, long value) {
    ((Writer) at(p)).sent = value;
  }

  public static long GATT_STREAM_WRITER_S_window_get(long p, Object j) {
    return ((Writer) at(p)).window;
  }

  public static void GATT_STREAM_WRITER_S_window_set(long p, Object j, long value) {
    ((Writer) at(p)).window = value;
  }

  public static boolean GATT_STREAM_WRITER_S_ended_get(long p, Object j) {
    return ((Writer) at(p)).ended;
  }

  public static void GATT_STREAM_WRITER_S_ended_set(long p, Object j, boolean value) {
    ((Writer) at(p)).ended = value;
  }

  public static boolean GATT_STREAM_WRITER_S_paused_get(long p, Object j) {
    return ((Writer) at(p)).paused;
  }

  public static void GATT_STREAM_WRITER_S_paused_set(long p, Object j, boolean value) {
    ((Writer) at(p)).paused = value;
  }

  public static long GATT_STREAM_WRITER_S_backoffCount_get(long p, Object j) {
    return ((Writer) at(p)).backoffCount;
  }

  public static void GATT_STREAM_WRITER_S_backoffCount_set(long p, Object j, long value) {
    ((Writer) at(p)).backoffCount = value;
  }

  public static long GATT_STREAM_WRITER_S_statistics_get(long p, Object j) {
    return ((Writer) at(p)).statistics;
  }

  public static void GATT_STREAM_WRITER_S_statistics_set(long p, Object j, long value,
      Object jValue) {
    Statistics from = at(value);
    Statistics to = at(((Writer) at(p)).statistics);
    to.byteTotal = from.byteTotal;
    to.messageTotal = from.messageTotal;
    to.lossTotal = from.lossTotal;
    to.timeoutTotal = from.timeoutTotal;
  }
}
