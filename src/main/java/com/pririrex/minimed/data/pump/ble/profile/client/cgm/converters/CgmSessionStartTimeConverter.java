/*
 * Decodes a session start time payload into a CgmSessionStartTime. It checks an end-to-end CRC
 * first, then reads a date-time, a time zone and a DST offset. Last, it requires the payload
 * length to match those fields plus the CRC bytes. The injected DateTimeConverter parses the
 * date-time, so that layout is defined in one shared place.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;

public class CgmSessionStartTimeConverter extends AbstractConverter<CgmSessionStartTime> {

    private static final int E2E_CRC_OFFSET = 9;

    private static final int E2E_CRC_PROTECTED_LENGTH = 9;

    private final DateTimeConverter dateTimeConverter;

    /**
     * The constructor is package-private, so instances come from the generated factory in the same
     * package.
     */
    CgmSessionStartTimeConverter(DateTimeConverter dateTimeConverter) {
        this.dateTimeConverter = dateTimeConverter;
    }

    @Override
    public Class<? extends CgmSessionStartTime> getType() {
        return CgmSessionStartTime.class;
    }

    @Override
    public CgmSessionStartTime unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        // The CRC is checked before any field is read. Its return value is added to the expected
        // length below as the number of bytes the CRC takes.
        int e2eCrc = TypeConversionUtilities.verifyE2eCrc(payload, 0, E2E_CRC_OFFSET, E2E_CRC_PROTECTED_LENGTH);

        DateTime sessionStartTime = dateTimeConverter.unpack(payload);

        // The time zone follows the date-time, which this method takes to span 7 bytes. The DST
        // offset comes right after the time zone.
        int timeZone = getIntValue(payload, 33, 7);
        int dstOffset = getIntValue(payload, 17, 7 + BlePayload.sizeOf(33));

        // The expected total is the 7 date-time bytes, then the time-zone and DST widths, then the
        // CRC bytes.
        verifyPayloadLength(payload, 7 + BlePayload.sizeOf(33) + BlePayload.sizeOf(17) + e2eCrc);

        return new CgmSessionStartTime(sessionStartTime, timeZone, dstOffset);
    }
}
