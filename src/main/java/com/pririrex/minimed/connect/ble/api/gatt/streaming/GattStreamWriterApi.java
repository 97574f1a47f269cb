/*
 * Contract for a stream writer: start and end a session, supply input and mark its end, read
 * status, error and statistics, and exchange messages.
 */
package com.pririrex.minimed.connect.ble.api.gatt.streaming;

public interface GattStreamWriterApi {

    boolean start(int size);

    boolean end();

    boolean endInput();

    Error getError();

    WriterStatistics getStatistics();

    WriterStatus getStatus();

    Long needsReceive();

    boolean receive(byte[] value);

    byte[] send();

    boolean setInput(byte[] data);

}
