/*
 * Converts a calibration history record in both directions. It holds a time offset and a
 * calibration blood-glucose value, which is stored in mg/dL but carried in the payload in kg/L as
 * a scaled float. pack and unpack use the same field order, with the offset advanced by sizeOf(34)
 * after the time offset.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.CalibrationEventData;
import com.pririrex.minimed.data.utilities.parsing.Sfloat;
import com.pririrex.minimed.data.utilities.parsing.ScaledFloat;

/**
 * Payload converter of CalibrationEvent history data payload. Values are converted between kg/L and mg/dL.
 */
public class CalibrationEventDataConverter extends AbstractConverter<CalibrationEventData> {

    public CalibrationEventDataConverter() {
    }

    @Override
    public Class<? extends CalibrationEventData> getType() {
        return CalibrationEventData.class;
    }

    /**
     * Sfloat splits the converted value into the mantissa and exponent that putFloat writes. The
     * float is the last field, so the offset is not advanced after it.
     */
    @Override
    public BlePayload pack(CalibrationEventData value) throws PackingException {
        BlePayload.Builder blePayloadBuilder = new BlePayload.Builder();

        int offset = 0;
        // time offset from epoch in seconds
        blePayloadBuilder.putInt(value.timeOffset, 34, offset);
        offset += BlePayload.sizeOf(34);

        // calibration bg value in kg/L
        ScaledFloat convertedValue = new Sfloat(TypeConversionUtilities.convertMgDlToKgL(value.bgMeasurement));
        blePayloadBuilder.putFloat(convertedValue.getMantissa(), convertedValue.getExponent(), 50, offset);

        return blePayloadBuilder.build();
    }

    @Override
    public CalibrationEventData unpack(BlePayload payload) throws UnpackingException {
        int offset = 0;
        // time offset from epoch in seconds
        int timeOffset = getIntValue(payload, 34, offset);
        offset += BlePayload.sizeOf(34);

        // calibration bg value in kg/L
        float convertedValue = getFloatValue(payload, 50, offset);
        // The int cast truncates toward zero, so a converted 99.7 becomes 99. A pack and unpack
        // round trip can therefore lose up to just under 1 mg/dL.
        int bgMeasurement  = (int) TypeConversionUtilities.convertKgLToMgDl(convertedValue);
        offset += BlePayload.sizeOf(50);

        // This check runs only when unpacking. It compares the payload with the bytes consumed by
        // both fields.
        verifyPayloadLength(payload, offset);

        return new CalibrationEventData(timeOffset, bgMeasurement);
    }
}
