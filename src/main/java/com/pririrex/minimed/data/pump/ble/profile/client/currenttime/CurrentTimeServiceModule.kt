/*
 * Builds a typed client for the Bluetooth standard Current Time characteristic (0x2A2B in the
 * Current Time Service, 0x1805). It asks the factory for a generic client bound to both UUIDs,
 * then wraps that client with converters so that callers deal in CurrentTime values instead of raw
 * data.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.currenttime

import app.ble.characteristic.GattConnection
import app.ble.characteristic.TypedGattCharacteristic
import characteristic.CharacteristicFactory
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.CurrentTimeConverter
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.CurrentTime
import converter2.VoidConverter
import java.util.UUID

/**
 * This is the 16-bit service UUID 0x1805 written in full on the Bluetooth base UUID, and it is
 * private to this file.
 */
private const val SERVICE_UUID = "00001805-0000-1000-8000-00805F9B34FB"

class CurrentTimeServiceModule {

    fun provideCurrentTimeChar(bleGattClientInternals: GattConnection,
                               characteristicFactory: CharacteristicFactory,
                               currentTimeConverter: CurrentTimeConverter,
                               voidConverter: VoidConverter): CurrentTimeChar {
        val genericCharacteristicClient = characteristicFactory.create(
                bleGattClientInternals,
                UUID.fromString(SERVICE_UUID),
                UUID.fromString("00002A2B-0000-1000-8000-00805F9B34FB")
        )

        // The type arguments pair by position with the three converters after the generic client,
        // so the CurrentTime converter fills the first and third slots and the void converter
        // fills the middle one.
        return object : TypedGattCharacteristic<CurrentTime, Void, CurrentTime>(genericCharacteristicClient,
                currentTimeConverter, voidConverter, currentTimeConverter), CurrentTimeChar {
        }
    }
}
