/*
 * Creates the client for the NOS port characteristic, pairing one GATT characteristic with
 * converters for its value, its requests and its responses. The characteristic is created inline
 * on the given connection from two fixed UUIDs. The resulting NosPortClientImpl gets all of its
 * behaviour from TypedGattCharacteristic.
 */
package app.nos

import app.ble.characteristic.GattCharacteristicClient
import app.ble.characteristic.GattConnection
import app.ble.characteristic.TypedGattCharacteristic
import characteristic.CharacteristicFactory
import app.nos.client.NosPortClient
import java.util.UUID
import app.pump.codec.ControlPointRequestConverter
import app.pump.codec.ControlPointResponseConverter
import app.pump.codec.ModeConverter
import pump.port.PortRequest
import pump.port.PortResponse
import pump.port.PortValue

class NosPortClientFactory {

    fun createClient(
            bleGattClientInternals: GattConnection,
            characteristicFactory: CharacteristicFactory,
            nosPortValueConverter: ModeConverter,
            nosPortRequestConverter: ControlPointRequestConverter,
            nosPortResponseConverter: ControlPointResponseConverter
    ): NosPortClient {
        // The three converters are passed as value, request, response, in the same order as
        // NosPortClientImpl's parameters and its type arguments.
        return NosPortClientImpl(
                nosPortValueConverter,
                nosPortRequestConverter,
                nosPortResponseConverter,
                characteristicFactory.create(
                        bleGattClientInternals,
                        UUID.fromString("00000500-0000-1000-0000-009132591325"),
                        UUID.fromString("00000510-0000-1000-0000-009132591325"))
        )
    }

    /**
     * Declares no members of its own; it only fixes the type arguments and exposes the typed
     * characteristic as a NosPortClient.
     */
    class NosPortClientImpl(
            portValueConverter: ModeConverter,
            portRequestConverter: ControlPointRequestConverter,
            portResponseConverter: ControlPointResponseConverter,
            characteristicClient: GattCharacteristicClient
    ) : TypedGattCharacteristic<PortValue, PortRequest, PortResponse>(
            characteristicClient,
            portValueConverter,
            portRequestConverter,
            portResponseConverter), NosPortClient
}
