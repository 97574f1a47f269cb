/*
 * Builds the two typed GATT clients used for firmware transfer. Each method asks the
 * CharacteristicFactory for a characteristic on the given connection and wraps it in a
 * TypedGattCharacteristic subclass with the supplied converters. Both clients share the first UUID
 * and differ only in the second, giving a typed command client and a raw byte client.
 */
package app.firmware2

import app.ble.characteristic.GattCharacteristicClient
import app.ble.characteristic.GattConnection
import app.ble.characteristic.TypedGattCharacteristic
import characteristic.CharacteristicFactory
import converter2.ByteArrayConverter
import converter2.VoidConverter
import java.util.UUID

class FirmwareUpdateClientFactory {

    fun createFirmwareUpdateClient(
            bleGattClientInternals: GattConnection,
            characteristicFactory: CharacteristicFactory,
            voidConverter: VoidConverter,
            firmwareUpdateRequestConverter: FirmwarePacker,
            firmwareUpdateResponseConverter: FirmwareResponseUnpacker
    ): FirmwareCommand {
        // The second UUID here differs from the one in createRawClient, while the first is the
        // same in both.
        val characteristic = characteristicFactory.create(
                bleGattClientInternals,
                UUID.fromString("00000800-0000-1000-0000-009132591325"),
                UUID.fromString("00000801-0000-1000-0000-009132591325")
        )

        // The converters go to the wrapper in the order of its type arguments: the Void value
        // converter, then the request packer, then the response unpacker.
        return FirmwareUpdateClientImpl(
                voidConverter,
                firmwareUpdateRequestConverter,
                firmwareUpdateResponseConverter,
                characteristic
        )
    }

    fun createRawClient(
            bleGattClientInternals: GattConnection,
            characteristicFactory: CharacteristicFactory,
            voidConverter: VoidConverter,
            byteArrayConverter: ByteArrayConverter
    ): FirmwareStreamingCharacteristic {
        val characteristic = characteristicFactory.create(
                bleGattClientInternals,
                UUID.fromString("00000800-0000-1000-0000-009132591325"),
                UUID.fromString("00000802-0000-1000-0000-009132591325")
        )

        // One byteArrayConverter fills both the request and the response slots, so both directions
        // are handled as plain ByteArray values by the same converter.
        return FirmwareUpdateRawClient(
                voidConverter,
                byteArrayConverter,
                characteristic
        )
    }

    companion object {

    }

    /**
     * Has no body; all behaviour comes from TypedGattCharacteristic, and the class only fixes the
     * type arguments and exposes the result as a FirmwareCommand.
     */
    class FirmwareUpdateClientImpl(
            voidConverter: VoidConverter,
            firmwareUpdateRequestConverter: FirmwarePacker,
            firmwareUpdateResponseConverter: FirmwareResponseUnpacker,
            characteristic: GattCharacteristicClient
    ) : TypedGattCharacteristic<Void, FirmwareUpdateRequest, FirmwareUpdateResponse>(
            characteristic,
            voidConverter,
            firmwareUpdateRequestConverter,
            firmwareUpdateResponseConverter), FirmwareCommand

    class FirmwareUpdateRawClient(
            voidConverter: VoidConverter,
            byteArrayConverter: ByteArrayConverter,
            characteristic: GattCharacteristicClient
    ) : TypedGattCharacteristic<Void, ByteArray, ByteArray>(
            characteristic,
            voidConverter,
            byteArrayConverter,
            byteArrayConverter), FirmwareStreamingCharacteristic
}
