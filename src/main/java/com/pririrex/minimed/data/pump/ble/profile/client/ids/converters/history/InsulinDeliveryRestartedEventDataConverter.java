/*
 * Converts an insulin-delivery-restarted history record to and from a payload that holds just one
 * UINT8 reason byte at offset 0.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.InsulinDeliveryRestartedReason;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.InsulinDeliveryRestartedEventData;

import app.ble.util.FlagUtils;

public class InsulinDeliveryRestartedEventDataConverter extends AbstractConverter<InsulinDeliveryRestartedEventData> {

    InsulinDeliveryRestartedEventDataConverter() {
    }

    @Override
    public Class<? extends InsulinDeliveryRestartedEventData> getType() {
        return InsulinDeliveryRestartedEventData.class;
    }

    @Override
    public BlePayload pack(InsulinDeliveryRestartedEventData data) throws PackingException {
        BlePayload.Builder builder = new BlePayload.Builder();

        int position = 0;
        // With a null reason nothing is written and the built payload is empty, while unpack
        // always reads one byte; a non-null reason is encoded through the same flag-union helper
        // used for other enum fields.
        InsulinDeliveryRestartedReason reason = data.insulinDeliveryRestartedReason;
        if (reason != null) {
            builder.putInt(FlagUtils.unionIntFlagsOf(new InsulinDeliveryRestartedReason[]{reason}), 17,
                    position);
        }

        return builder.build();
    }

    @Override
    public InsulinDeliveryRestartedEventData unpack(BlePayload payload) throws UnpackingException {

        int position = 0;

        // Looks the byte up among the reason constants with null as the default argument, so the
        // model may hold a null reason; the position then becomes 1 for the length check.
        InsulinDeliveryRestartedReason reason = FlagUtils.findByIntValue(getIntValue(payload, 17, position),
                InsulinDeliveryRestartedReason.values(), null);
        position += BlePayload.sizeOf(17);

        verifyPayloadLength(payload, position);

        return new InsulinDeliveryRestartedEventData(reason);
    }
}
