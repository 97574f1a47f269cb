/*
 * Decodes the first part of a bolus history event: the id, bolus mode, immediate amount, extended
 * amount and duration, read in that order at running offsets. Only unpacking is supported.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BolusEventPart1Data;

import app.ble.util.FlagUtils;

public class BolusEventPart1DataConverter extends AbstractConverter<BolusEventPart1Data> {

    public BolusEventPart1DataConverter() {
    }

    @Override
    public Class<? extends BolusEventPart1Data> getType() {
        return BolusEventPart1Data.class;
    }

    @Override
    public BolusEventPart1Data unpack(BlePayload payload) throws UnpackingException {
        int offset = 0;
        int bolusId = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        int bolusModeCode = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);
        // An unrecognized mode code falls back to BolusType.UNDETERMINED rather than causing a
        // failure.
        BolusType bolusType = FlagUtils.findByIntValue(bolusModeCode, BolusType.values(), BolusType.UNDETERMINED);

        // The two amounts use format code 52, while the id and duration use 18, so the offsets
        // advance by different sizes.
        float immediateAmount = getFloatValue(payload, 52, offset);
        offset += BlePayload.sizeOf(52);

        float extendedAmount = getFloatValue(payload, 52, offset);
        offset += BlePayload.sizeOf(52);

        int duration = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        // The payload length is checked against the sum of all five field sizes, after the last
        // field is read.
        verifyPayloadLength(payload, offset);

        return new BolusEventPart1Data(bolusId, bolusType, immediateAmount, extendedAmount, duration);
    }
}
