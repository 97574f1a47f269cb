/*
 * Builds a typed client for the Current Time characteristic. CharacteristicFactory makes a raw
 * GattCharacteristicClient on the given connection. A private subclass of TypedGattCharacteristic
 * then pairs that client with the time and void converters, so callers only see
 * CurrentTimeCharacteristicApi.
 */
package app.injection.module

import characteristic.CharacteristicFactory
import currenttime.CurrentTimeCharacteristicApi
import app.ble.characteristic.GattCharacteristicClient
import app.ble.characteristic.GattConnection
import app.ble.characteristic.TypedGattCharacteristic
import converter.CompositeTimeConverter
import converter2.VoidConverter
import app.time.adjust.TimeAdjustEvent
import java.util.UUID

/**
 * Creates the Current Time characteristic (service 0x1805, characteristic 0x2A2B).
 */
class CurrentTimeFactory {

    fun createCurrentTimeCharacteristic(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        currentTimeConverter: CompositeTimeConverter,
        voidConverter: VoidConverter
    ): CurrentTimeCharacteristicApi {
        // The service UUID comes first and the characteristic UUID second; both are 16-bit values
        // written in the Bluetooth base UUID form.
        val characteristic = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString("00001805-0000-1000-8000-00805F9B34FB"),
            UUID.fromString("00002A2B-0000-1000-8000-00805F9B34FB")
        )

        return CurrentTimeCharacteristic(currentTimeConverter, voidConverter, characteristic)
    }

    /**
     * The converter order matches the type arguments: the same CompositeTimeConverter fills the
     * first and third slots, and VoidConverter fills the middle Void slot.
     */
    private class CurrentTimeCharacteristic(
        currentTimeConverter: CompositeTimeConverter,
        voidConverter: VoidConverter,
        characteristic: GattCharacteristicClient
    ) : TypedGattCharacteristic<TimeAdjustEvent, Void, TimeAdjustEvent>(
        characteristic, currentTimeConverter, voidConverter, currentTimeConverter
    ), CurrentTimeCharacteristicApi
}
