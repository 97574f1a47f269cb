package deviceconverters;

import static android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT32;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.SystemId;

/**
 * Unpacks the System ID characteristic (0x2A23): a 40-bit manufacturer identifier followed by a
 * 24-bit organizationally unique identifier, little endian, 8 bytes.
 */
public class SystemIdConverter extends AbstractConverter<SystemId> {
    /** 24-bit unsigned: the low nibble of a format is its byte length. */
    private static final int FORMAT_UINT24 = 0x13;

    @Override
    public SystemId unpack(BlePayload payload) throws UnpackingException {
        long manufacturerId = getUInt40LongValue(payload, FORMAT_UINT32, 0);
        int organizationId = getIntValue(payload, FORMAT_UINT24, 5);
        verifyPayloadLength(payload, 5 + BlePayload.sizeOf(FORMAT_UINT24));
        return new SystemId(manufacturerId, organizationId);
    }

    @Override
    public Class<? extends SystemId> getType() {
        return SystemId.class;
    }
}
