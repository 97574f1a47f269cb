/*
 * Serializes a SecureSessionEstablishmentRequest into a BlePayload that carries only its op code,
 * written as an unsigned 8-bit value.
 */
package ble.securesession;

import static android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT8;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;

/**
 * Converter for {@link SecureSessionEstablishmentRequest}.
 *
 */
public class SecureSessionRequestConverter extends AbstractConverter<SecureSessionEstablishmentRequest> {

    /**
     * Package-private, so instances come only from code in this package, such as
     * SecureSessionRequestConverterProvider.
     */
    SecureSessionRequestConverter() { }

    @Override
    public Class<? extends SecureSessionEstablishmentRequest> getType() {
        return SecureSessionEstablishmentRequest.class;
    }

    @Override
    public BlePayload pack(SecureSessionEstablishmentRequest sessionEstablishmentRequest) throws PackingException {
        BlePayload.Builder builder = new BlePayload.Builder();

        // For example, a CREATE request writes 0x05; a request whose opCode is null fails here
        // with a NullPointerException from getValue().
        builder.putInt(sessionEstablishmentRequest.opCode.getValue(), FORMAT_UINT8, 0);

        return builder.build();
    }
}
