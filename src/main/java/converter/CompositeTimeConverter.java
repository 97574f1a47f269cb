/*
 * Decodes a BLE payload into a TimeAdjustEvent. The injected DateTimeConverter decodes the leading
 * date and time, then three integer fields are read back to back, and the payload length is
 * checked against the bytes consumed.
 */
package converter;

import payload.BlePayload;

import app.time.adjust.TimeAdjustEvent;
import app.time.adjust.TimeAdjustReason2;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;

public class CompositeTimeConverter extends AbstractConverter<TimeAdjustEvent> {

    private final DateTimeConverter converter;

    public CompositeTimeConverter(DateTimeConverter converter) {
        this.converter = converter;
    }

    @Override
    public TimeAdjustEvent unpack(BlePayload packet)
            throws UnpackingException, ConversionNotSupportedException {
        int offset = 0;

        // The date-time is decoded from the start of the same packet, so offset stays at zero
        // until the step below.
        DateTime dateTime = converter.unpack(packet);
        // the date and time fields occupy the first 7 bytes; 17 is the one-byte field format
        offset += 7;
        int adjustDiffType = getIntValue(packet, 17, offset);
        offset += BlePayload.sizeOf(17);
        int oldTimestampSubSecond = getIntValue(packet, 17, offset);
        offset += BlePayload.sizeOf(17);
        // Fields are read in payload order, and each read advances offset by the size of format
        // 17; the third value is wrapped as a TimeAdjustReason2.
        int adjustReasonType = getIntValue(packet, 17, offset);
        offset += BlePayload.sizeOf(17);

        TimeAdjustReason2 reason = new TimeAdjustReason2(adjustReasonType);
        // Called only after all reads, with offset equal to the bytes consumed: the date-time part
        // plus the three fields.
        verifyPayloadLength(packet, offset);

        return new TimeAdjustEvent(dateTime, reason, adjustDiffType);
    }

    @Override
    public Class<? extends TimeAdjustEvent> getType() {
        return TimeAdjustEvent.class;
    }

}
