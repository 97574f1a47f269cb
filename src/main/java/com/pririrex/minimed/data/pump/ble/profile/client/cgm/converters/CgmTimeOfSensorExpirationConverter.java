/*
 * Decodes a sensor expiration time from a payload in which the value sits after 8 leading bytes
 * that this converter never reads. A zero value maps to the shared
 * CgmTimeOfSensorExpiration.EMPTY, and any other value gets its own instance.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfSensorExpiration;

public class CgmTimeOfSensorExpirationConverter extends AbstractConverter<CgmTimeOfSensorExpiration> {

    CgmTimeOfSensorExpirationConverter() {
    }

    @Override
    public Class<? extends CgmTimeOfSensorExpiration> getType() {
        return CgmTimeOfSensorExpiration.class;
    }

    @Override
    public CgmTimeOfSensorExpiration unpack(BlePayload payload) throws UnpackingException,
            ConversionNotSupportedException {
        int offset;

        // The time is read starting at byte 8. offset then holds only this field's width, not an
        // absolute position.
        int sensorExpiredAtTime = getIntValue(payload, 18, 8);
        offset = BlePayload.sizeOf(18);

        // The expected length is the 8 skipped bytes plus this one field. No CRC is checked in
        // this converter.
        verifyPayloadLength(payload, 8 + offset);

        // Zero is taken to mean no expiration time, and the method returns the EMPTY constant
        // instead of a new object.
        return sensorExpiredAtTime == 0
                ? CgmTimeOfSensorExpiration.EMPTY
                : new CgmTimeOfSensorExpiration(sensorExpiredAtTime);
    }
}
