/*
 * Decodes a CurrentTime from a payload. The first seven bytes go to DateTimeConverter, and three
 * unsigned bytes follow: day of week, a fraction-of-second count that is read and dropped, and an
 * adjust reason. In total ten bytes are consumed, and that count is passed to verifyPayloadLength
 * before the result is built from the date-time, the reason and the day of week.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.CurrentTime;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.TimeAdjustReason;

public class CurrentTimeConverter extends AbstractConverter<CurrentTime> {

    private final DateTimeConverter dateTimeConverter;

    /**
     * The constructor is package-private, so instances are created by CurrentTimeConverter_Factory
     * or other code in this package.
     */
    CurrentTimeConverter(DateTimeConverter dateTimeConverter) {
        this.dateTimeConverter = dateTimeConverter;
    }

    @Override
    public Class<? extends CurrentTime> getType() {
        return CurrentTime.class;
    }

    @Override
    public CurrentTime unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        DateTime dateTime;

        dateTime = dateTimeConverter.unpack(payload);
        // DateTimeConverter always starts at offset 0, so the fields read here begin right after
        // its fixed seven bytes. Changing DATE_TIME_VALUE_SIZE_BYTES moves every offset below.
        int currentOffset = DateTimeConverter.DATE_TIME_VALUE_SIZE_BYTES;

        // format 17: unsigned 8-bit value
        int dayOfWeek = getIntValue(payload, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);

        // This byte is read only to advance the offset. Its value is not stored in the
        // CurrentTime.
        int ignoredFractions256 = getIntValue(payload, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);

        int adjustReasonValue = getIntValue(payload, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);
        final TimeAdjustReason timeAdjustReason = new TimeAdjustReason(adjustReasonValue);

        // The offset passed here is 10, from 7 + 1 + 1 + 1. It is the full length this layout
        // expects.
        verifyPayloadLength(payload, currentOffset);

        return new CurrentTime(dateTime, timeAdjustReason, dayOfWeek);
    }
}
