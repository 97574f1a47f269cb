/*
 * Converts a Cl1 transition history record in both directions. The record is a single
 * format-code-17 field that holds the transition state. pack turns the state into its int form,
 * and unpack maps the int back onto a Cl1TransitionState.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.Cl1TransitionState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.Cl1TransitionEventData;

import app.ble.util.FlagUtils;

/**
 * Payload converter for the Cl1 transition history record type.
 */
public class Cl1TransitionEventDataConverter extends AbstractConverter<Cl1TransitionEventData> {

    Cl1TransitionEventDataConverter() {
    }

    @Override
    public Class<? extends Cl1TransitionEventData> getType() {
        return Cl1TransitionEventData.class;
    }

    /**
     * FlagUtils.unionIntFlagsOf derives the int written at offset 0 from the transition state.
     */
    @Override
    public BlePayload pack(Cl1TransitionEventData value) throws PackingException {
        return new BlePayload.Builder()
            .putInt(FlagUtils.unionIntFlagsOf(value.transitionState), 17, 0)
            .build();
    }

    @Override
    public Cl1TransitionEventData unpack(BlePayload payload) throws UnpackingException {
        int offset = 0;

        int transitionState = getIntValue(payload, 17, offset);
        // The code is converted to the enum before the offset is advanced and before the length
        // check, so convertToEnumOrThrow sees the raw value first.
        final Cl1TransitionState state = AbstractConverter.convertToEnumOrThrow(transitionState,
            Cl1TransitionState.values());
        offset += BlePayload.sizeOf(17);

        // The payload is checked against the size of the single state field.
        verifyPayloadLength(payload, offset);

        return new Cl1TransitionEventData(state);
    }
}
