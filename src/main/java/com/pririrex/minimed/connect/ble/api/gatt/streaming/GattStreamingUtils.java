/*
 * Copies bytes between Java arrays and native buffers for the stream reader and writer.
 * Java-to-native conversions allocate a native array of the input's length and memmove the bytes
 * into it. Native-to-Java conversions read a given count of bytes from a native pointer into a
 * Java array. A message wrapper pairs that pointer with its count.
 */
package com.pririrex.minimed.connect.ble.api.gatt.streaming;

import com.pririrex.minimed.gatts.GATT_STREAM_MESSAGE_S;
import com.pririrex.minimed.gatts.GattStream;
import com.pririrex.minimed.gatts.SWIGTYPE_p_unsigned_char;

public final class GattStreamingUtils {

    private GattStreamingUtils() {
        // utils class
    }

    /**
     * len decides how many bytes are read from the pointer. It must not exceed the native buffer's
     * size.
     */
    public static byte[] convert(SWIGTYPE_p_unsigned_char value, int len) {
        return GattStream.cdata_uint8_t(value, len);
    }

    public static GATT_STREAM_MESSAGE_S convertToGattMessage(byte[] value) {

        // Sized exactly to the Java array, so the memmove below fills it completely.
        SWIGTYPE_p_unsigned_char pRet =
                GattStream.new_uintArray(value.length);

        GattStream.memmove(GattStream.AsVoidPtr(pRet), value);

        GATT_STREAM_MESSAGE_S msg =
                new GATT_STREAM_MESSAGE_S();

        msg.setPBytes(pRet);
        // Sets the count to the allocated length, so native code sees exactly the copied bytes.
        msg.setByteCount(value.length);

        return msg;
    }

    public static SWIGTYPE_p_unsigned_char convertToUint(byte[] value) {

        SWIGTYPE_p_unsigned_char pRet =
                GattStream.new_uintArray(value.length);

        GattStream.memmove(GattStream.AsVoidPtr(pRet), value);

        return pRet;
    }

    public static byte[] convert(GATT_STREAM_MESSAGE_S msg) {
        // The message's count is narrowed to int before delegating to the pointer-and-length copy.
        return convert(msg.getPBytes(), (int)msg.getByteCount());
    }

}
