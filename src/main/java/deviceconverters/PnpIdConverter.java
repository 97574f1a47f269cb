package deviceconverters;

import static android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT16;
import static android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT8;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.PnpId;

/**
 * Unpacks the PnP ID characteristic (0x2A50): vendor id source UINT8, vendor id, product id and
 * product version UINT16 each, little endian, 7 bytes.
 */
public class PnpIdConverter extends AbstractConverter<PnpId> {
    @Override
    public PnpId unpack(BlePayload payload) throws UnpackingException {
        int offset = 0;
        int vidSource = getIntValue(payload, FORMAT_UINT8, offset);
        offset += BlePayload.sizeOf(FORMAT_UINT8);
        int vid = getIntValue(payload, FORMAT_UINT16, offset);
        offset += BlePayload.sizeOf(FORMAT_UINT16);
        int pid = getIntValue(payload, FORMAT_UINT16, offset);
        offset += BlePayload.sizeOf(FORMAT_UINT16);
        int productVersion = getIntValue(payload, FORMAT_UINT16, offset);
        offset += BlePayload.sizeOf(FORMAT_UINT16);
        verifyPayloadLength(payload, offset);
        return new PnpId(vidSource, vid, pid, productVersion);
    }

    @Override
    public Class<? extends PnpId> getType() {
        return PnpId.class;
    }
}
