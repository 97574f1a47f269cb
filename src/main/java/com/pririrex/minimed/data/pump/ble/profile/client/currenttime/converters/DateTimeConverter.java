/*
 * Decodes a seven-byte date-time from the start of a payload: an unsigned 16-bit year, then one
 * unsigned byte each for month, day, hours, minutes and seconds. A zero year, month or day is
 * returned as null to mark it unknown. Zero hours, minutes or seconds are kept as 0.
 * CurrentTimeConverter runs this first and uses the size constant to locate its own fields.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;

public class DateTimeConverter extends AbstractConverter<DateTime> {

    /**
     * The size is 2 + 1 + 1 + 1 + 1 + 1 = 7 bytes. It must match the reads in unpack, because
     * CurrentTimeConverter uses it as the offset of the fields that follow.
     */
    public static final int DATE_TIME_VALUE_SIZE_BYTES = 0x07;
    private static final int FIELD_UNKNOWN = 0;

    @Override
    public Class<? extends DateTime> getType() {
        return DateTime.class;
    }

    @Override
    public DateTime unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        // Reading always begins at offset 0, so this converter expects the date-time at the very
        // start of the payload.
        int initialOffset = 0;
        int currentOffset = initialOffset;

        // format 18: unsigned 16-bit value, format 17: unsigned 8-bit value
        final int year = getIntValue(payload, 18, currentOffset);
        currentOffset += BlePayload.sizeOf(18);

        final int month = getIntValue(payload, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);

        final int day = getIntValue(payload, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);

        final int hours = getIntValue(payload, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);

        final int minutes = getIntValue(payload, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);

        // The offset is not advanced after seconds, because nothing more is read here.
        final int seconds = getIntValue(payload, 17, currentOffset);

        // For example, a year of 0, month 3, day 0 and hours 0 yield a DateTime with a null year,
        // month 3, a null day and hours 0. Only the three date fields map zero to null.
        return new DateTime(year == FIELD_UNKNOWN ? null : year,
                month == FIELD_UNKNOWN ? null : month,
                day == FIELD_UNKNOWN ? null : day,
                hours,
                minutes,
                seconds);
    }


}
