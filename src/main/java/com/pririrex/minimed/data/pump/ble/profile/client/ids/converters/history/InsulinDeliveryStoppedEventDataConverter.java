/*
 * Converts an insulin-delivery-stopped history record to and from a payload made of a single UINT8
 * reason byte at offset 0.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.InsulinDeliveryStoppedReason;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.InsulinDeliveryStoppedEventData;

import app.ble.util.FlagUtils;

public class InsulinDeliveryStoppedEventDataConverter extends AbstractConverter<InsulinDeliveryStoppedEventData> {

    InsulinDeliveryStoppedEventDataConverter() {
    }

    @Override
    public Class<? extends InsulinDeliveryStoppedEventData> getType() {
        return InsulinDeliveryStoppedEventData.class;
    }

    @Override
    public BlePayload pack(InsulinDeliveryStoppedEventData data) throws PackingException {
        BlePayload.Builder builder = new BlePayload.Builder();

        int position = 0;
        // A null reason leaves the builder untouched, so the payload carries zero bytes even
        // though unpack always reads one; otherwise the reason is written through the flag-union
        // helper.
        InsulinDeliveryStoppedReason reason = data.insulinDeliveryStoppedReason;
        if (reason != null) {
            builder.putInt(FlagUtils.unionIntFlagsOf(new InsulinDeliveryStoppedReason[]{reason}), 17, position);
        }

        return builder.build();
    }

    @Override
    public InsulinDeliveryStoppedEventData unpack(BlePayload payload) throws UnpackingException {
        int position = 0;

        // null is the default argument of the lookup, so the model may hold a null reason; after
        // the read the position is 1, which is the length the check then receives.
        InsulinDeliveryStoppedReason reason =
                FlagUtils.findByIntValue(getIntValue(payload, 17, position), InsulinDeliveryStoppedReason.values(),
                        null);
        position += BlePayload.sizeOf(17);

        verifyPayloadLength(payload, position);

        return new InsulinDeliveryStoppedEventData(reason);
    }
}
