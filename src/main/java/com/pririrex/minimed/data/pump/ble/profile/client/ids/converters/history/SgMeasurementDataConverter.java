/*
 * Encodes and decodes an SgMeasurementData history record as four integer fields in one fixed
 * order: timeOffset (format code 34), sgValue (18), isig (18) and vCounter (34). pack writes them
 * with putInt and unpack reads them with getIntValue. Each side advances the offset by
 * BlePayload.sizeOf of the field's code, so both methods must list the same codes in the same
 * order.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.SgMeasurementData;

/**
 * Converts {@link SgMeasurementData} from/to byte[].
 */
public class SgMeasurementDataConverter extends AbstractConverter<SgMeasurementData> {

    /**
     * Package-private; built through SgMeasurementDataConverter_Factory or other code in this
     * package.
     */
    SgMeasurementDataConverter() {
    }

    @Override
    public Class<? extends SgMeasurementData> getType() {
        return SgMeasurementData.class;
    }

    @Override
    public BlePayload pack(SgMeasurementData entity) throws PackingException, ConversionNotSupportedException {
        final BlePayload.Builder builder = new BlePayload.Builder()
                .putInt(entity.timeOffset, 34, 0);

        int currentBitOffset = BlePayload.sizeOf(34);

        builder.putInt(entity.sgValue, 18, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(18);

        builder.putInt(entity.isig, 18, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(18);

        // The last field needs no offset update because nothing is written after it.
        builder.putInt(entity.vCounter, 34, currentBitOffset);

        return builder.build();
    }

    @Override
    public SgMeasurementData unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        int currentBitOffset = 0;

        // timeOffset
        final int timeOffset = getIntValue(payload, 34, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(34);

        // sgValue
        final int sgValue = getIntValue(payload, 18, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(18);

        // isigValue
        final int isigValue = getIntValue(payload, 18, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(18);

        // vCounter
        final int vCounterValue = getIntValue(payload, 34, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(34);

        // Reached only after all four reads, so the total passed is the sum of the four field
        // sizes.
        verifyPayloadLength(payload, currentBitOffset);

        return new SgMeasurementData(timeOffset, sgValue, isigValue, vCounterValue);
    }
}
