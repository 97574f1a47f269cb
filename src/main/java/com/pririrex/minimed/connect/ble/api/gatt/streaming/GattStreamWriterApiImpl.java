/*
 * Adapts one native stream writer to the Java writer interface. Every call is forwarded to the
 * matching GattStream function with one shared writer struct. Input arrays and received messages
 * are copied into native memory first. Sent messages and counters are copied back into Java
 * objects. needsReceive and send report a false native result as null.
 */
package com.pririrex.minimed.connect.ble.api.gatt.streaming;

import com.pririrex.minimed.gatts.GATT_STREAM_MESSAGE_S;
import com.pririrex.minimed.gatts.GATT_STREAM_WRITER_S;
import com.pririrex.minimed.gatts.GATT_STREAM_WRITER_STATISTICS_S;
import com.pririrex.minimed.gatts.GattStream;
import com.pririrex.minimed.gatts.SWIGTYPE_p_size_t;
import com.pririrex.minimed.gatts.SWIGTYPE_p_unsigned_char;

public class GattStreamWriterApiImpl implements GattStreamWriterApi {

    static {
        System.loadLibrary("StreamLibrary");
    }

    /**
     * Native writer state shared by every method. Each new instance starts from its own fresh
     * struct.
     */
    private GATT_STREAM_WRITER_S writer =
            new GATT_STREAM_WRITER_S();

    @Override
    public boolean end() {
        return GattStream.GattStream_Writer_End(writer);
    }

    @Override
    public boolean endInput() {
        return GattStream.GattStream_Writer_EndInput(writer);
    }

    @Override
    public Error getError() {
        return Error.fromSwigEnum(
                GattStream.GattStream_Writer_GetError(writer));
    }

    @Override
    public WriterStatistics getStatistics() {

        // The native counters are copied field by field into a final-field Java value, so later
        // native changes do not alter the returned object.
        GATT_STREAM_WRITER_STATISTICS_S stats =
                GattStream.GattStream_Writer_GetStatistics(this.writer);

        return new WriterStatistics(
                stats.getByteTotal(),
                stats.getMessageTotal(),
                stats.getLossTotal(),
                stats.getTimeoutTotal());
    }

    @Override
    public WriterStatus getStatus() {
        return WriterStatus.fromSwigEnum(
                GattStream.GattStream_Writer_GetStatus(writer));
    }

    @Override
    public Long needsReceive() {

        // Allocates a native size_t cell for the native call to write its out-value into.
        SWIGTYPE_p_size_t tp =
                GattStream.new_size_tp();

        boolean needs =
                GattStream.GattStream_Writer_NeedsReceive(writer, tp);

        // The cell is read even when the call returns false. That value is then discarded below.
        long value =
                GattStream.size_tp_value(tp);

        // Returns null when no receive is needed; otherwise the native value, boxed as a Long.
        return  needs ? value : null;
    }

    @Override
    public boolean receive(byte[] value) {

        GATT_STREAM_MESSAGE_S msg =
                GattStreamingUtils.convertToGattMessage(value);

        return GattStream.GattStream_Writer_Receive(writer, msg);
    }

    @Override
    public byte[] send() {

        GATT_STREAM_MESSAGE_S msg =
                new GATT_STREAM_MESSAGE_S();

        if (!GattStream.GattStream_Writer_Send(writer, msg)) {
            return null;
        }

        return GattStreamingUtils.convert(msg);
    }

    @Override
    public boolean setInput(byte[] value) {

        // Copies the array into a newly allocated native byte buffer. A null array fails here with
        // NullPointerException before any native call.
        SWIGTYPE_p_unsigned_char pValue =
                GattStreamingUtils.convertToUint(value);

        // The length is passed separately because the native pointer carries no size.
        return GattStream.GattStream_Writer_SetInput(writer, pValue, value.length);
    }

    @Override
    public boolean start(int size) {
        return GattStream.GattStream_Writer_Start(this.writer, size);
    }

}
