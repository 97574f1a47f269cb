/*
 * Converts a blood-glucose history record in both directions. pack writes the time offset and the
 * value converted from mg/dL to kg/L as a scaled float, and unpack reads them back and converts
 * the value to mg/dL.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BgReadingData;
import com.pririrex.minimed.data.utilities.parsing.Sfloat;
import com.pririrex.minimed.data.utilities.parsing.ScaledFloat;

/**
 * Payload converter of BGReading history data payload. Values are converted between kg/L and mg/dL.
 */
public class BgReadingDataConverter extends AbstractConverter<BgReadingData> {

    public BgReadingDataConverter() {
    }

    @Override
    public Class<? extends BgReadingData> getType() {
        return BgReadingData.class;
    }

    /**
     * The float is written at the fixed offset 2, not at an offset derived from sizeOf(34) as in
     * unpack. A change to the time-offset format therefore has to be made in both methods. Sfloat
     * supplies the mantissa and exponent that are written.
     */
    @Override
    public BlePayload pack(BgReadingData bgValue) throws PackingException {
        ScaledFloat convertedValue = new Sfloat(TypeConversionUtilities.convertMgDlToKgL(bgValue.bgValue));
        return new BlePayload.Builder()
            .putInt(bgValue.timeOffset, 34, 0)
            .putFloat(convertedValue.getMantissa(), convertedValue.getExponent(), 50, 2)
            .build();
    }

    @Override
    public BgReadingData unpack(BlePayload payload) throws UnpackingException {
        int offset = 0;
        // time offset from epoch in seconds
        int timeOffset = getIntValue(payload, 34, offset);
        offset += BlePayload.sizeOf(34);

        // measured value in kg/L
        float convertedValue = getFloatValue(payload, 50, offset);
        // The int cast truncates toward zero, so a converted 120.9 is stored as 120, and packing
        // it again does not bring back the fraction.
        int value = (int) TypeConversionUtilities.convertKgLToMgDl(convertedValue);
        offset += BlePayload.sizeOf(50);

        verifyPayloadLength(payload, offset);

        return new BgReadingData(timeOffset, value);
    }
}
