/*
 * Builds the battery level characteristic for a GATT connection. The factory creates a raw
 * characteristic from the standard Bluetooth Battery Service and Battery Level UUIDs, and the
 * result is wrapped in a typed characteristic whose converters turn bytes into BatteryLevel
 * values. The wrapper also implements BatteryLevelChar, so callers get that type.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.battery

import com.pririrex.minimed.data.pump.ble.profile.client.battery.converters.BatteryLevelConverter
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel
import app.ble.characteristic.GattConnection
import app.ble.characteristic.TypedGattCharacteristic
import converter2.VoidConverter
import characteristic.CharacteristicFactory
import java.util.UUID

/**
 * The 16-bit Battery Service identifier 0x180F expanded with the Bluetooth base UUID.
 */
private const val SERVICE_UUID = "0000180F-0000-1000-8000-00805F9B34FB"

class BatteryServiceModule {
    /**
     * Each call builds a new anonymous wrapper object around whatever the factory returns.
     */
    fun provideBatteryLevelChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        batteryLevelConverter: BatteryLevelConverter,
        voidConverter: VoidConverter
    ) : BatteryLevelChar {
        val characteristic = run {
            // 0x2A19 is the standard Battery Level characteristic inside the Battery Service.
            characteristicFactory.create(
                bleGattClientInternals,
                UUID.fromString(SERVICE_UUID),
                UUID.fromString("00002A19-0000-1000-8000-00805F9B34FB")
            )
        }

        // Battery level is read and observed with the same converter; writes carry no value.
        return object : TypedGattCharacteristic<BatteryLevel, Void, BatteryLevel>(
            characteristic,
            batteryLevelConverter,
            voidConverter,
            batteryLevelConverter
        ), BatteryLevelChar {
        }
    }

}
