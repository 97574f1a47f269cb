package app.pump.certificate2;

import static android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT8;

import payload.BlePayload;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import app.ble.util.FlagUtils;

public class CertificateManagementResponseConverter extends AbstractConverter<CertificateManagementResponse> {

    CertificateManagementResponseConverter() { }

    @Override
    public Class<? extends CertificateManagementResponse> getType() {
        return CertificateManagementResponse.class;
    }

    /**
     * Only RESPONSE frames come from the pump: op code, request op code, response code, one byte
     * each.
     */
    @Override
    public CertificateManagementResponse unpack(BlePayload blePayload) throws UnpackingException {
        int curIndex = 0;
        int value = getIntValue(blePayload, FORMAT_UINT8, curIndex);
        curIndex += BlePayload.sizeOf(FORMAT_UINT8);
        CertificateOpCode opCode = FlagUtils.findByIntValue(value, CertificateOpCode.values(), null);
        if (opCode != CertificateOpCode.RESPONSE) {
            throw new UnpackingException(String.format("Unsupported Op Code in Certificate Management Response: 0x%02x", value));
        }
        value = getIntValue(blePayload, FORMAT_UINT8, curIndex);
        curIndex += BlePayload.sizeOf(FORMAT_UINT8);
        CertificateOpCode requestOpCode = FlagUtils.findByIntValue(value, CertificateOpCode.values(), null);
        if (requestOpCode == null) {
            throw new UnpackingException(String.format("Unsupported Request Op Code in Certificate Management Response: 0x%02x", value));
        }
        value = getIntValue(blePayload, FORMAT_UINT8, curIndex);
        curIndex += BlePayload.sizeOf(FORMAT_UINT8);
        CertificateResponseCode responseCode = FlagUtils.findByIntValue(value, CertificateResponseCode.values(), null);
        if (responseCode == null) {
            throw new UnpackingException(String.format("Unsupported Response Code in Certificate Management Response: 0x%02x", value));
        }
        verifyPayloadLength(blePayload, curIndex);
        return new CertificateManagementResponse(opCode, requestOpCode, responseCode);
    }
}
