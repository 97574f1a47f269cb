/*
 * Contract for a stream reader: start and end a session, read status and error, exchange incoming
 * and outgoing messages, and fetch output.
 */
package com.pririrex.minimed.connect.ble.api.gatt.streaming;

public interface GattStreamReaderApi {

    boolean start(int size);

    boolean end();

    Error getError();

    byte[] getOutput();

    ReaderStatus getStatus();

    boolean receive(byte[] value);

    byte[] send();

}
