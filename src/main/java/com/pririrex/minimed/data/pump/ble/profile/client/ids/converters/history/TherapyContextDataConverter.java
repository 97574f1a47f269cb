/*
 * Packs therapy context history records into BLE payloads and unpacks them again using one layout:
 * a format-17 flags field at offset 0, then optional fields in a fixed order (basal rate, stopped
 * reason, TBR type, TBR adjustment). Each field sits at a running offset that grows by
 * BlePayload.sizeOf of the format just handled. unpack chooses the optional fields from the flags
 * alone, while pack chooses them from nulls and TBR_ACTIVE. A record therefore round-trips only
 * when its flags agree with its non-null fields.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.InsulinDeliveryStoppedReason;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TbrType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TherapyContextData;
import com.pririrex.minimed.data.utilities.parsing.Float32Value;
import com.pririrex.minimed.data.utilities.parsing.ScaledFloat;

import app.ble.util.FlagUtils;

import java.util.Objects;
import java.util.Set;

public class TherapyContextDataConverter extends AbstractConverter<TherapyContextData> {

    TherapyContextDataConverter() {
    }

    @Override
    public Class<? extends TherapyContextData> getType() {
        return TherapyContextData.class;
    }

    @Override
    public BlePayload pack(TherapyContextData input) throws PackingException {
        BlePayload.Builder builder = new BlePayload.Builder();

        builder.putInt(FlagUtils.unionIntFlags(input.flags), 17, 0);
        // Optional fields begin right after the flags field, and each field that is present pushes
        // the later ones back.
        int offset = BlePayload.sizeOf(17) + 0;

        // Written whenever the value is non-null, whatever the flags hold; unpack reads this slot
        // only when BASAL_RATE_ACTIVE is set.
        if (input.basalRateValue != null) {
            ScaledFloat scaledFloat = new Float32Value(input.basalRateValue.floatValue());
            builder.putFloat(scaledFloat.getMantissa(), scaledFloat.getExponent(), 52, offset);
            offset += BlePayload.sizeOf(52);
        }

        InsulinDeliveryStoppedReason insulinDeliveryStoppedReason = input.insulinDeliveryStoppedReason;
        if (insulinDeliveryStoppedReason != null) {
            // The single reason is encoded with the same flag-union helper as the flags, passed as
            // a one-element array.
            builder.putInt(FlagUtils.unionIntFlagsOf(new InsulinDeliveryStoppedReason[]{insulinDeliveryStoppedReason}),
                    17, offset);
            offset += BlePayload.sizeOf(17);
        }

        if (input.flags.contains(TherapyContextData.Flag.TBR_ACTIVE)) {
            // Both TBR fields must be non-null once TBR_ACTIVE is set; a null one throws
            // NullPointerException, not PackingException.
            Objects.requireNonNull(input.tbrType, "tbrType can't be null if TBR_ACTIVE flag is set.");
            builder.putInt(FlagUtils.unionIntFlagsOf(new TbrType[]{input.tbrType}), 17, offset);
            offset += BlePayload.sizeOf(17);

            Objects.requireNonNull(input.tbrAdjustment, "tbrAdjustment can't be null if TBR_ACTIVE flag is set.");
            ScaledFloat scaledFloat = new Float32Value(input.tbrAdjustment.floatValue());
            builder.putFloat(scaledFloat.getMantissa(), scaledFloat.getExponent(), 52, offset);
        }

        return builder.build();
    }

    @Override
    public TherapyContextData unpack(BlePayload input) throws UnpackingException {
        // The flags are decoded first because they alone decide which optional fields follow.
        Set<TherapyContextData.Flag> flags = FlagUtils.filterByIntMask(
                getIntValue(input, 17, 0),
                TherapyContextData.Flag.values()
        );
        int offset = BlePayload.sizeOf(17) + 0;

        Float basalRateValue = null;
        if (flags.contains(TherapyContextData.Flag.BASAL_RATE_ACTIVE)) {
            basalRateValue = getFloatValue(input, 52, offset);
            offset += BlePayload.sizeOf(52);
        }

        InsulinDeliveryStoppedReason reason = null;
        if (flags.contains(TherapyContextData.Flag.INSULIN_DELIVERY_STOPPED)) {
            // NOT_SEATED is passed to findByIntValue as the default, whereas the TBR type below
            // goes through convertToEnumOrThrow.
            reason = FlagUtils.findByIntValue(getIntValue(input, 17, offset),
                    InsulinDeliveryStoppedReason.values(), InsulinDeliveryStoppedReason.NOT_SEATED);
            offset += BlePayload.sizeOf(17);
        }

        Float tbrAdjustment = null;
        TbrType tbrType = null;
        if (flags.contains(TherapyContextData.Flag.TBR_ACTIVE)) {
            tbrType = convertToEnumOrThrow(getIntValue(input, 17, offset),
                    TbrType.values());
            offset += BlePayload.sizeOf(17);

            tbrAdjustment = getFloatValue(input, 52, offset);
            offset += BlePayload.sizeOf(52);
        }

        // offset now equals the length the flags imply (for example, only BASAL_RATE_ACTIVE gives
        // sizeOf(17) + sizeOf(52)), and verifyPayloadLength checks the input against it.
        verifyPayloadLength(input, offset);
        return new TherapyContextData(flags, basalRateValue, reason, tbrType, tbrAdjustment);
    }
}
