/*
 * Converts a delivered-basal-rate-changed history record to and from bytes: a flags byte, the old
 * and new basal rates as GATT FLOAT values, then an optional context byte. pack and unpack walk
 * the same fields in the same order, each adding the size of the field just handled to a running
 * position. With a one-byte UINT8 and a four-byte FLOAT, the fields sit at offsets 0, 1, 5 and 9,
 * giving 10 bytes in all, or 9 when no context byte is present.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BasalDeliveryContext;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.DeliveredBasalRateChangedData;
import com.pririrex.minimed.data.utilities.parsing.Float32Value;
import com.pririrex.minimed.data.utilities.parsing.ScaledFloat;

import app.ble.util.FlagUtils;

import java.util.Set;

// Field formats are GATT format types: 17 = UINT8, 52 = FLOAT.
public class DeliveredBasalRateChangedDataConverter extends AbstractConverter<DeliveredBasalRateChangedData> {

    /**
     * Package-private, so instances are built by the factory classes in this package.
     */
    DeliveredBasalRateChangedDataConverter() {
    }

    @Override
    public Class<? extends DeliveredBasalRateChangedData> getType() {
        return DeliveredBasalRateChangedData.class;
    }

    @Override
    public BlePayload pack(DeliveredBasalRateChangedData data) throws PackingException {
        BlePayload.Builder builder = new BlePayload.Builder();

        int position = 0;

        // Sets the bits of every Flag constant instead of deriving them from data, so a packed
        // record always announces BASAL_DELIVERY_CONTEXT_PRESENT and unpack then expects the
        // context byte written below.
        builder.putInt(FlagUtils.unionIntFlagsOf(DeliveredBasalRateChangedData.Flag.values()), 17, position);
        position += BlePayload.sizeOf(17);

        // Float32Value splits the rate into the mantissa and exponent that the FLOAT field stores.
        ScaledFloat oldBasalRateFloat = new Float32Value(data.oldBasalRate);
        builder.putFloat(oldBasalRateFloat.getMantissa(), oldBasalRateFloat.getExponent(), 52, position);
        position += BlePayload.sizeOf(52);

        ScaledFloat newBasalRateFloat = new Float32Value(data.newBasalRate);
        builder.putFloat(newBasalRateFloat.getMantissa(), newBasalRateFloat.getExponent(), 52, position);
        position += BlePayload.sizeOf(52);

        // The context is written through the same flag-union helper as the flags byte, into the
        // last byte at offset 9.
        builder.putInt(FlagUtils.unionIntFlagsOf(new BasalDeliveryContext[]{data.basalDeliveryContext}), 17,
                position);

        return builder.build();
    }

    @Override
    public DeliveredBasalRateChangedData unpack(BlePayload payload) throws UnpackingException {
        int position = 0;

        // Keeps only the Flag constants whose bits are set in the first byte, and the optional
        // field below depends on this set.
        Set<DeliveredBasalRateChangedData.Flag> flags =
                FlagUtils.filterByIntMask(getIntValue(payload, 17, position),
                        DeliveredBasalRateChangedData.Flag.values());
        position += BlePayload.sizeOf(17);

        float oldBasalRate = getFloatValue(payload, 52, position);
        position += BlePayload.sizeOf(52);

        float newBasalRate = getFloatValue(payload, 52, position);
        position += BlePayload.sizeOf(52);

        // Stays null unless the flags announce a context, so a byte is read and the position moved
        // only in that case; a 9-byte payload without the flag reaches the length check with
        // position 9.
        BasalDeliveryContext basalDeliveryContext = null;
        if (flags.contains(DeliveredBasalRateChangedData.Flag.BASAL_DELIVERY_CONTEXT_PRESENT)) {
            basalDeliveryContext =
                    FlagUtils.findByIntValue(getIntValue(payload, 17, position), BasalDeliveryContext.values(),
                            BasalDeliveryContext.UNDETERMINED);
            position += BlePayload.sizeOf(17);
        }

        verifyPayloadLength(payload, position);

        // A missing context becomes UNDETERMINED, so the model built here never receives a null
        // context.
        return new DeliveredBasalRateChangedData(
                oldBasalRate,
                newBasalRate,
                basalDeliveryContext == null ? BasalDeliveryContext.UNDETERMINED : basalDeliveryContext);
    }
}
