/*
 * Converts between String values and BlePayload. pack writes the string into a fresh
 * BlePayload.Builder and builds the payload from it. unpack reads the string back through the
 * inherited getStringValue helper, passing 0 as its second argument. getType reports String so
 * that callers can tell which value type this converter handles.
 */
package converter2;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;

public class StringConverter extends com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter<String> {
    @Override
    public BlePayload pack(String value) throws PackingException, ConversionNotSupportedException {
        BlePayload.Builder builder = new BlePayload.Builder();
        builder.putString(value);
        return builder.build();
    }

    @Override
    public String unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        return getStringValue(payload, 0);
    }

    @Override
    public Class<? extends String> getType() {
        return String.class;
    }
}
