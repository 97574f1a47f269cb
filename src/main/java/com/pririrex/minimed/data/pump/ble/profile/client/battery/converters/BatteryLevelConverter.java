/*
 * Decodes a battery level payload into a BatteryLevel. It reads one unsigned 8-bit integer at
 * offset zero, then checks the payload length against the bytes consumed.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.battery.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;

public class BatteryLevelConverter extends AbstractConverter<BatteryLevel> {

    /**
     * The constructor is package-private, so only code in this package, such as
     * BatteryLevelConverter_Factory, can create the converter.
     */
    BatteryLevelConverter() {
    }

    @Override
    public Class<? extends BatteryLevel> getType() {
        return BatteryLevel.class;
    }

    @Override
    public BatteryLevel unpack(BlePayload payload)
            throws UnpackingException, ConversionNotSupportedException {
        int bytesInParsedData = 0;
        // 17 is the unsigned 8-bit value format
        int batteryLevel = getIntValue(payload, 17, bytesInParsedData);
        // Advancing the offset by the size of that format tells verifyPayloadLength how many bytes
        // were consumed. For a one-byte payload holding 0x64, the result is BatteryLevel(100).
        bytesInParsedData += BlePayload.sizeOf(17);

        verifyPayloadLength(payload, bytesInParsedData);
        return new BatteryLevel(batteryLevel);
    }
}
