/*
 * Decodes an annunciation-cleared history payload into an AnnunciationClearedData that holds the
 * cleared id and its sequence number. The converter only unpacks and has no pack method.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.AnnunciationClearedData;

/**
 * Payload converter of Annunciation Cleared event.
 */

public class AnnunciationClearedConverter extends AbstractConverter<AnnunciationClearedData> {

    /**
     * The constructor is package-private, so code outside this package gets instances through the
     * factory in this package.
     */
    AnnunciationClearedConverter() {
    }

    @Override
    public Class<? extends AnnunciationClearedData> getType() {
        return AnnunciationClearedData.class;
    }

    /**
     * Both fields use format code 18 and are read back to back, so the second field starts at
     * sizeOf(18). The length is then checked against the bytes consumed by the two fields.
     */
    @Override
    public AnnunciationClearedData unpack(BlePayload payload) throws UnpackingException {
        int offset = 0;

        int clearedId = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        int clearedSequenceNumber = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        verifyPayloadLength(payload, offset);

        return new AnnunciationClearedData(clearedId, clearedSequenceNumber);
    }
}
