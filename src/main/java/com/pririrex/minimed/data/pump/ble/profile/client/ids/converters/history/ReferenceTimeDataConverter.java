/*
 * Encodes and decodes a reference-time history record that carries a time zone offset and a
 * daylight-saving offset after the recording reason and date-time block. pack writes each part
 * field by field in that order. unpack reads the reason, delegates the bytes after it to the
 * injected DateTimeConverter, skips a fixed 7 for that block, then reads the two offsets. The
 * running offset is the only state passed between steps, so every read depends on the sizes added
 * before it.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.ReferenceTimeData;

import java.util.Arrays;

/**
 * Converts {@link ReferenceTimeData} from/to byte[].
 */
public class ReferenceTimeDataConverter extends AbstractConverter<ReferenceTimeData> {

    /**
     * Used only by unpack to decode the date-time block; pack writes those fields directly.
     */
    private final DateTimeConverter dateTimeConverter;

    public ReferenceTimeDataConverter(final DateTimeConverter dateTimeConverter) {
        this.dateTimeConverter = dateTimeConverter;
    }

    @Override
    public Class<? extends ReferenceTimeData> getType() {
        return ReferenceTimeData.class;
    }

    @Override
    public BlePayload pack(ReferenceTimeData entity) throws PackingException, ConversionNotSupportedException {
        final BlePayload.Builder builder = new BlePayload.Builder()
                .putInt(entity.recordingReasonValue, 17, 0);

        int currentBitOffset = BlePayload.sizeOf(17);

        Integer year = entity.dateTime.getYear();
        // A null year, month or day part becomes 0 in the payload.
        builder.putInt(year == null ? 0 : year, 18, currentBitOffset);

        currentBitOffset += BlePayload.sizeOf(18);

        Integer month = entity.dateTime.getMonth();
        builder.putInt(month == null ? 0 : month, 17, currentBitOffset);

        currentBitOffset += BlePayload.sizeOf(17);

        Integer day = entity.dateTime.getDay();
        builder.putInt(day == null ? 0 : day, 17, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(17);

        builder.putInt(entity.dateTime.getHours(), 17, currentBitOffset);

        currentBitOffset += BlePayload.sizeOf(17);

        builder.putInt(entity.dateTime.getMinutes(), 17, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(17);

        builder.putInt(entity.dateTime.getSeconds(), 17, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(17);

        // The two offsets follow the seconds field, and each is written with format code 33.
        builder.putInt(entity.timeZoneOffset, 33, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(33);

        builder.putInt(entity.dstOffset, 33, currentBitOffset);

        return builder.build();
    }

    @Override
    public ReferenceTimeData unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        int currentBitOffset = 0;

        // recordingReason
        final int recordingReason = getIntValue(payload, 17, currentBitOffset);

        currentBitOffset += BlePayload.sizeOf(17);

        // currentTime
        byte[] bytes = payload.getValue();
        // The offset serves as a byte index into the raw array here. With the reason consumed, the
        // slice starts at the date-time block and runs to the end of the payload, so it also holds
        // the bytes of the two offset fields.
        byte[] dateTimeBytes = Arrays.copyOfRange(bytes, currentBitOffset, bytes.length);

        final DateTime currentTime = dateTimeConverter.unpack(new BlePayload(dateTimeBytes));

        // size of the date and time field
        currentBitOffset += 7;

        // timeZone
        final int timeZoneOffset = getIntValue(payload, 33, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(17);

        // dstOffset
        final int dstOffset = getIntValue(payload, 17, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(17);

        // At this point the offset covers the reason, the 7 counted for the date-time block and
        // the sizes added after each of the two offset reads.
        verifyPayloadLength(payload, currentBitOffset);

        return new ReferenceTimeData(recordingReason, currentTime, timeZoneOffset, dstOffset);
    }
}
