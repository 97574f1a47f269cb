package app.pump.certificate2;

import static android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT8;

import payload.BlePayload;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;

public class CertificateManagementRequestConverter extends AbstractConverter<CertificateManagementRequest> {

    CertificateManagementRequestConverter() { }

    @Override
    public Class<? extends CertificateManagementRequest> getType() {
        return CertificateManagementRequest.class;
    }

    /**
     * The request is one unsigned byte: its op code.
     */
    @Override
    public BlePayload pack(CertificateManagementRequest request) throws PackingException {
        BlePayload.Builder builder = new BlePayload.Builder();
        builder.putInt(request.opCode.getValue(), FORMAT_UINT8, 0);
        return builder.build();
    }
}
