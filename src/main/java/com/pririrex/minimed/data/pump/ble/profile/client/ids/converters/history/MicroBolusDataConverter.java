/*
 * Encodes and decodes a micro-bolus history record as two fields in a fixed order: an integer
 * bolus number with format code 17 at offset 0, then the bolus amount as a float with format code
 * 52. pack and unpack both advance the offset by BlePayload.sizeOf of each code in the same order,
 * so a change to a field's code or position has to be made in both methods.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MicroBolusData;
import com.pririrex.minimed.data.utilities.parsing.Float32Value;
import com.pririrex.minimed.data.utilities.parsing.ScaledFloat;

/**
 * Converts {@link MicroBolusData} from/to byte[].
 */
public class MicroBolusDataConverter extends AbstractConverter<MicroBolusData> {

    /**
     * Package-private, so instances come from code in this package, such as its Dagger factory.
     */
    MicroBolusDataConverter() {
    }

    @Override
    public Class<? extends MicroBolusData> getType() {
        return MicroBolusData.class;
    }

    @Override
    public BlePayload pack(MicroBolusData entity) throws PackingException {
        final BlePayload.Builder builder = new BlePayload.Builder()
            .putInt(entity.bolusNumber, 17, 0);

        int currentBitOffset = BlePayload.sizeOf(17);

        // Float32Value splits the float amount into the mantissa and exponent that putFloat
        // expects.
        ScaledFloat f32value = new Float32Value(entity.bolusAmount);
        builder.putFloat(f32value.getMantissa(), f32value.getExponent(), 52, currentBitOffset);

        return builder.build();
    }

    @Override
    public MicroBolusData unpack(BlePayload payload) throws UnpackingException {
        int currentBitOffset = 0;

        // bolus Number
        final int bolusNumber = getIntValue(payload, 17, currentBitOffset);

        currentBitOffset += BlePayload.sizeOf(17);

        // bolus Amount
        float value = getFloatValue(payload, 52, currentBitOffset);

        currentBitOffset += BlePayload.sizeOf(52);

        verifyPayloadLength(payload, currentBitOffset);

        return new MicroBolusData(bolusNumber, value);
    }
}
