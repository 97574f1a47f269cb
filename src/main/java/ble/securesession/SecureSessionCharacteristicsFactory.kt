/*
 * Builds the two GATT characteristics for the secure session: an establishment channel with typed
 * request and response messages, and a raw channel that exchanges byte arrays. Each method first
 * asks the CharacteristicFactory for a client on the given connection, addressed by a service UUID
 * and a characteristic UUID. It then wraps that client in a TypedGattCharacteristic subclass with
 * the converters it was given. Callers get back only the SecureSessionCommand or
 * SecureSessionCharacteristic interface.
 */
package ble.securesession

import app.ble.characteristic.GattCharacteristicClient
import app.ble.characteristic.GattConnection
import app.ble.characteristic.TypedGattCharacteristic
import characteristic.CharacteristicFactory
import converter2.ByteArrayConverter
import converter2.VoidConverter
import java.util.UUID

class SecureSessionCharacteristicsFactory {
    fun createEstablishmentCharacteristic(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        secureSessionEstablishmentRequestConverter: SecureSessionRequestConverter,
        secureSessionEstablishmentResponseConverter: SecureSessionResponseConverter
    ): SecureSessionCommand {
        // The first UUID is the same one the raw characteristic uses, and only the second UUID
        // differs, so both clients address the same service.
        val characteristic =
            characteristicFactory.create(
                bleGattClientInternals,
                UUID.fromString("00000700-0000-1000-0000-009132591325"),
                UUID.fromString("00000701-0000-1000-0000-009132591325")
            )

        // The converters go in the same order as the type arguments on the nested class: the Void
        // converter first, then the request converter, then the response converter.
        return SecureSessionEstablishmentCharacteristic(
            voidConverter,
            secureSessionEstablishmentRequestConverter,
            secureSessionEstablishmentResponseConverter,
            characteristic
        )
    }

    fun createRawCharacteristic(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        byteArrayConverter: ByteArrayConverter
    ): SecureSessionCharacteristic {
        val characteristic =
            characteristicFactory.create(
                bleGattClientInternals,
                UUID.fromString("00000700-0000-1000-0000-009132591325"),
                UUID.fromString("00000702-0000-1000-0000-009132591325")
            )

        return SecureSessionRawCharacteristic(voidConverter, byteArrayConverter, characteristic)
    }

    class SecureSessionEstablishmentCharacteristic(
        voidConverter: VoidConverter,
        requestConverter: SecureSessionRequestConverter,
        responseConverter: SecureSessionResponseConverter,
        characteristic: GattCharacteristicClient
    ) : TypedGattCharacteristic<Void, SecureSessionEstablishmentRequest, SecureSessionEstablishmentResponse>(
        characteristic,
        voidConverter,
        requestConverter,
        responseConverter
    ), SecureSessionCommand

    /**
     * One ByteArrayConverter fills both the request and the response slot, so bytes are written
     * and read with no message typing.
     */
    class SecureSessionRawCharacteristic(
        voidConverter: VoidConverter,
        byteArrayConverter: ByteArrayConverter,
        characteristic: GattCharacteristicClient
    ) : TypedGattCharacteristic<Void, ByteArray, ByteArray>(
        characteristic, voidConverter, byteArrayConverter, byteArrayConverter
    ), SecureSessionCharacteristic
}
