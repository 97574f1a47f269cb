/*
 * Builds typed wrappers over two GATT characteristics of one service, one carrying
 * certificate-management requests and responses and one carrying raw bytes. Each create method
 * asks the supplied CharacteristicFactory for a client bound to the connection, the service UUID
 * and its own characteristic UUID. It then wraps that client in a private TypedGattCharacteristic
 * subclass together with the converters it was handed. The factory keeps no state, so each call
 * yields a new wrapper that the caller owns.
 */
package app.pump.certificate2

import characteristic.CharacteristicFactory
import app.ble.characteristic.GattCharacteristicClient
import app.ble.characteristic.GattConnection
import app.ble.characteristic.TypedGattCharacteristic
import converter2.ByteArrayConverter
import converter2.VoidConverter
import java.util.UUID

class CertificateManagementCharacteristicsFactory {

    /**
     * Returns the wrapper typed as CertificateManagementCommand, so callers see only that
     * interface; the UUID strings are parsed again on every call.
     */
    fun createCertificateManagementCharacteristic(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        certificateManagementRequestConverter: CertificateManagementRequestConverter,
        certificateManagementResponseConverter: CertificateManagementResponseConverter
    ): CertificateManagementCommand {
        val characteristic = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString(CERTIFICATE_MANAGEMENT_SERVICE_UUID),
            UUID.fromString(CERTIFICATE_MANAGEMENT_CHARACTERISTIC_UUID)
        )
        return CertificateManagementCharacteristic(
            voidConverter,
            certificateManagementRequestConverter,
            certificateManagementResponseConverter,
            characteristic
        )
    }

    /**
     * The return type is fully qualified because, inside this class, the simple name
     * CertificateManagementCharacteristic resolves to the private nested class, not to the
     * package-level type that ByteArrayCharacteristic implements.
     */
    fun createByteArrayCharacteristic(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        byteArrayConverter: ByteArrayConverter
    ): app.pump.certificate2.CertificateManagementCharacteristic {
        val characteristic = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString(CERTIFICATE_MANAGEMENT_SERVICE_UUID),
            UUID.fromString(CERTIFICATE_MANAGEMENT_READ_DATA_CHARACTERISTIC_UUID)
        )
        return ByteArrayCharacteristic(voidConverter, byteArrayConverter, characteristic)
    }

    /**
     * Passes the converters to the base in the order of its type arguments: the void converter for
     * Void, then the request converter, then the response converter. It has no body, so all
     * behaviour comes from the base class and the interface.
     */
    private class CertificateManagementCharacteristic(
        voidConverter: VoidConverter,
        certificateManagementRequestConverter: CertificateManagementRequestConverter,
        certificateManagementResponseConverter: CertificateManagementResponseConverter,
        characteristic: GattCharacteristicClient
    ) : TypedGattCharacteristic<Void, CertificateManagementRequest, CertificateManagementResponse>(
        characteristic,
        voidConverter,
        certificateManagementRequestConverter,
        certificateManagementResponseConverter
    ),
        CertificateManagementCommand

    /**
     * The same ByteArrayConverter instance is given for both the request and the response type, so
     * bytes go out and come back through one converter.
     */
    private class ByteArrayCharacteristic(
        voidConverter: VoidConverter,
        byteArrayConverter: ByteArrayConverter,
        characteristic: GattCharacteristicClient
    ) : TypedGattCharacteristic<Void, ByteArray, ByteArray>(
        characteristic,
        voidConverter,
        byteArrayConverter,
        byteArrayConverter
    ),
        app.pump.certificate2.CertificateManagementCharacteristic

    /**
     * Kept as strings and parsed with UUID.fromString at each create call, so a malformed value
     * would throw IllegalArgumentException there rather than when the class loads.
     */
    companion object {
        private const val CERTIFICATE_MANAGEMENT_SERVICE_UUID = "00000600-0000-1000-0000-009132591325"
        private const val CERTIFICATE_MANAGEMENT_CHARACTERISTIC_UUID = "00000601-0000-1000-0000-009132591325"
        private const val CERTIFICATE_MANAGEMENT_READ_DATA_CHARACTERISTIC_UUID = "00000602-0000-1000-0000-009132591325"
    }
}
