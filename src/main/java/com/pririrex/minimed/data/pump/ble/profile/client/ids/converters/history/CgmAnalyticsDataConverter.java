/*
 * Decodes a CGM analytics history payload into a time offset, a float named sx and a buildTypes
 * value. The converter only unpacks and has no pack method.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.CgmAnalyticsData;

/**
 * Payload converter of CgmAnalyticsData history data payload.
 */
public class CgmAnalyticsDataConverter extends AbstractConverter<CgmAnalyticsData> {

    CgmAnalyticsDataConverter() {
    }

    @Override
    public Class<? extends CgmAnalyticsData> getType() {
        return CgmAnalyticsData.class;
    }

    @Override
    public CgmAnalyticsData unpack(BlePayload payload) throws UnpackingException {
        int offset = 0;

        // time offset from epoch
        int timeOffset = getIntValue(payload, 34, offset);
        offset += BlePayload.sizeOf(34);

        float sx = getFloatValue(payload, 50, offset);
        offset += BlePayload.sizeOf(50);

        // buildTypes is read with format code 18 immediately after the float. It is the last
        // field, and the data object is built directly from these three values.
        int buildTypes = getIntValue(payload, 18, offset);

        return new CgmAnalyticsData(timeOffset, sx, buildTypes);
    }
}
