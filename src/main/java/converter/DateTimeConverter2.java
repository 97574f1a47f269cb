package converter;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;

public class DateTimeConverter2 extends AbstractConverter<DateTime> {

    @Override
    public DateTime unpack(BlePayload packet)
            throws UnpackingException, ConversionNotSupportedException {
        int offset = 0;

        // 18 is the two-byte field format, 17 the one-byte field format
        int year = getIntValue(packet, 18, offset);
        offset += BlePayload.sizeOf(18);
        int month = getIntValue(packet, 17, offset);
        offset += BlePayload.sizeOf(17);
        int day = getIntValue(packet, 17, offset);
        offset += BlePayload.sizeOf(17);
        int hours = getIntValue(packet, 17, offset);
        offset += BlePayload.sizeOf(17);
        int minutes = getIntValue(packet, 17, offset);
        offset += BlePayload.sizeOf(17);
        // The offset is not advanced and the length is not checked here, so a longer payload is
        // accepted, which lets CompositeTimeConverter read fields after these 7 bytes.
        int seconds = getIntValue(packet, 17, offset);

        // A zero year, month or day becomes null, but a zero hour, minute or second stays 0
        // because midnight is a valid time.
        return new DateTime(year != 0 ? year : null, month != 0 ? month : null,
                day != 0 ? day : null, hours, minutes, seconds);
    }

    @Override
    public Class<? extends DateTime> getType() {
        return DateTime.class;
    }

}
