/*
 * Converts between byte arrays and BlePayload without decoding anything itself. pack hands the
 * array to the BlePayload constructor, and unpack returns the payload's getValue result. getType
 * reports byte[] as the handled type.
 */
package converter2;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;

public class ByteArrayConverter extends com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter<byte[]> {
    @Override
    public BlePayload pack(byte[] value) throws PackingException, ConversionNotSupportedException {
        return new BlePayload(value);
    }

    @Override
    public byte[] unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        return payload.getValue();
    }

    @Override
    public Class<? extends byte[]> getType() {
        return byte[].class;
    }
}
