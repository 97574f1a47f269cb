/*
 * Adapts one native stream reader to the Java reader interface. Each method forwards to the
 * matching GattStream function and passes the same reader struct. Incoming arrays are copied into
 * a native message through GattStreamingUtils. Output and outgoing native buffers are copied back
 * into new Java arrays. When the native call for output or send returns false, the method returns
 * null instead of an array.
 */
package com.pririrex.minimed.connect.ble.api.gatt.streaming;

import com.pririrex.minimed.gatts.GATT_STREAM_FRAGMENT_S;
import com.pririrex.minimed.gatts.GATT_STREAM_MESSAGE_S;
import com.pririrex.minimed.gatts.GATT_STREAM_READER_S;
import com.pririrex.minimed.gatts.GattStream;

public class GattStreamReaderApiImpl implements GattStreamReaderApi {

    static {
        // Runs once at class initialisation, so the native functions are linked before any reader
        // instance calls them.
        System.loadLibrary("StreamLibrary");
    }

    /**
     * Holds all native reader state. Every method passes this same struct, so one instance serves
     * exactly one stream.
     */
    private GATT_STREAM_READER_S

            reader = new GATT_STREAM_READER_S();

    @Override
    public boolean end() {
        return GattStream.GattStream_Reader_End(reader);
    }

    @Override
    public Error getError() {
        return Error.fromSwigEnum(
                GattStream.GattStream_Reader_GetError(reader));
    }

    @Override
    public byte[] getOutput() {

        GATT_STREAM_FRAGMENT_S fragment =
                new GATT_STREAM_FRAGMENT_S();

        if (!GattStream.GattStream_Reader_GetOutput(reader, fragment))
            return null;

        // The native byte count is narrowed to int before the bytes are copied out.
        int byteCount =  (int)fragment.getByteCount();

        return GattStreamingUtils.convert(fragment.getPBytes(), byteCount);
    }

    @Override
    public ReaderStatus getStatus() {
        return ReaderStatus.fromSwigEnum(
                GattStream.GattStream_Reader_GetStatus(reader));
    }

    @Override
    public boolean receive(byte[] value) {

        // The incoming array is copied into freshly allocated native memory before the native
        // reader sees it.
        GATT_STREAM_MESSAGE_S msg =
                GattStreamingUtils.convertToGattMessage(value);

        return GattStream.GattStream_Reader_Receive(reader, msg);
    }

    @Override
    public byte[] send() {

        GATT_STREAM_MESSAGE_S msg =
                new GATT_STREAM_MESSAGE_S();

        if (!GattStream.GattStream_Reader_Send(reader, msg)) {
            return null;
        }

        return GattStreamingUtils.convert(msg);
    }

    @Override
    public boolean start(int bufferSize) {
        return GattStream.GattStream_Reader_Start(reader, bufferSize);
    }

}
