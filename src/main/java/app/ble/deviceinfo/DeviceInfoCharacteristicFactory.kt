/*
 * Builds typed clients for eight characteristics of the Bluetooth Device Information Service. Each
 * create method asks the supplied CharacteristicFactory for a raw characteristic on the given
 * GattConnection, identified by the service UUID and one characteristic UUID. It then wraps that
 * characteristic in a nested TypedGattCharacteristic subclass together with the converters passed
 * in. The nested classes declare no members and the factory has no fields, so no state is shared
 * between calls and the methods can be called in any order.
 */
package app.ble.deviceinfo

import app.ble.characteristic.GattCharacteristicClient
import app.ble.characteristic.GattConnection
import app.ble.characteristic.TypedGattCharacteristic
import characteristic.CharacteristicFactory
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.PnpId
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.SystemId
import converter2.StringConverter
import converter2.VoidConverter
import deviceinfo.callbacks.FirmwareVersionCallback
import deviceinfo.callbacks.HardwareRevisionCallback
import deviceinfo.callbacks.ManufacturerCallback
import deviceinfo.callbacks.ModelNameCallback
import deviceinfo.callbacks.PairingKeyCallback
import deviceinfo.callbacks.PnpIdCallback
import deviceinfo.callbacks.SerialNumberCallback
import deviceinfo.callbacks.SystemIdCallback
import java.util.UUID
import deviceconverters.PnpIdConverter
import deviceconverters.SystemIdConverter

// Characteristics of the BLE Device Information Service (0x180A).
class DeviceInfoCharacteristicFactory {
    /**
     * String is the only non-Void type argument and is paired with the StringConverter, while the
     * same VoidConverter instance fills both Void? slots. The class adds no members, so all of its
     * behaviour comes from TypedGattCharacteristic and is reached through the interface it
     * implements.
     */
    class FirmwareRevisionCharacteristic(stringConverter: StringConverter?, voidConverter: VoidConverter?, characteristic: GattCharacteristicClient?) : TypedGattCharacteristic<String, Void?, Void?>(
        characteristic, stringConverter, voidConverter, voidConverter
    ), PairingKeyCallback


    /**
     * Same shape as FirmwareRevisionCharacteristic, differing only in the interface it implements;
     * createHardwareRevisionCharacteristic binds it to characteristic 0x2A27.
     */
    class HardwareRevisionCharacteristic(stringConverter: StringConverter?, voidConverter: VoidConverter?, characteristic: GattCharacteristicClient?) : TypedGattCharacteristic<String, Void?, Void?>(
        characteristic, stringConverter, voidConverter, voidConverter
    ), SerialNumberCallback


    /**
     * String wrapper that createManufacturerNameCharacteristic binds to characteristic 0x2A29.
     */
    class ManufacturerNameCharacteristic(stringConverter: StringConverter?, voidConverter: VoidConverter?, characteristic: GattCharacteristicClient?) : TypedGattCharacteristic<String, Void?, Void?>(
        characteristic, stringConverter, voidConverter, voidConverter
    ), ModelNameCallback


    /**
     * String wrapper that createModelNumberCharacteristic binds to characteristic 0x2A24.
     */
    class ModelNumberCharacteristic(stringConverter: StringConverter?, voidConverter: VoidConverter?, characteristic: GattCharacteristicClient?) : TypedGattCharacteristic<String, Void?, Void?>(
        characteristic, stringConverter, voidConverter, voidConverter
    ), FirmwareVersionCallback


    /**
     * The first type argument is the nullable PnpId? rather than String, so this wrapper needs a
     * PnpIdConverter in the first converter position.
     */
    class PnpIdCharacteristic(pnpIdConverter: PnpIdConverter?, voidConverter: VoidConverter?, characteristic: GattCharacteristicClient?) : TypedGattCharacteristic<PnpId?, Void?, Void?>(
        characteristic, pnpIdConverter, voidConverter, voidConverter
    ), PnpIdCallback


    /**
     * String wrapper that createSerialNumberCharacteristic binds to characteristic 0x2A25.
     */
    class SerialNumberCharacteristic(stringConverter: StringConverter?, voidConverter: VoidConverter?, characteristic: GattCharacteristicClient?) : TypedGattCharacteristic<String, Void?, Void?>(
        characteristic, stringConverter, voidConverter, voidConverter
    ), ManufacturerCallback


    /**
     * String wrapper that createSoftwareRevisionCharacteristic binds to characteristic 0x2A28.
     */
    class SoftwareRevisionCharacteristic(stringConverter: StringConverter?, voidConverter: VoidConverter?, characteristic: GattCharacteristicClient?) : TypedGattCharacteristic<String, Void?, Void?>(
        characteristic, stringConverter, voidConverter, voidConverter
    ), HardwareRevisionCallback


    /**
     * Built like PnpIdCharacteristic, with a nullable SystemId? value handled by a
     * SystemIdConverter.
     */
    class SystemIdCharacteristic(systemIdConverter: SystemIdConverter?, voidConverter: VoidConverter?, characteristic: GattCharacteristicClient?) : TypedGattCharacteristic<SystemId?, Void?, Void?>(
        characteristic, systemIdConverter, voidConverter, voidConverter
    ), SystemIdCallback

    /**
     * Looks up the raw characteristic first and then wraps it. The declared return type is the
     * implemented interface, so callers see only that interface and not the
     * TypedGattCharacteristic API. Converters are non-null here although the wrapper constructor
     * accepts nulls.
     */
    fun createFirmwareRevisionCharacteristic(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        stringConverter: StringConverter,
        voidConverter: VoidConverter
    ): PairingKeyCallback {
        // Both UUIDs are the Bluetooth base UUID with a 16-bit assigned number in the third and
        // fourth bytes: 0x180A for the service and 0x2A26 for this characteristic. The service
        // string is repeated in every create method, so changing it means editing all eight.
        val characteristic = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB"),
            UUID.fromString("00002A26-0000-1000-8000-00805F9B34FB")
        )
        // The wrapper takes converters first and the characteristic last, then reorders them for
        // the TypedGattCharacteristic constructor, which takes the characteristic first.
        return FirmwareRevisionCharacteristic(
            stringConverter,
            voidConverter,
            characteristic
        )
    }

    /**
     * Identical to createFirmwareRevisionCharacteristic apart from characteristic 0x2A27 and the
     * wrapper class; the caller receives the wrapper as a SerialNumberCallback.
     */
    fun createHardwareRevisionCharacteristic(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        stringConverter: StringConverter,
        voidConverter: VoidConverter
    ): SerialNumberCallback {
        val characteristic = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB"),
            UUID.fromString("00002A27-0000-1000-8000-00805F9B34FB")
        )
        return HardwareRevisionCharacteristic(
            stringConverter,
            voidConverter,
            characteristic
        )
    }

    fun createManufacturerNameCharacteristic(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        stringConverter: StringConverter,
        voidConverter: VoidConverter
    ): ModelNameCallback {
        val characteristic = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB"),
            UUID.fromString("00002A29-0000-1000-8000-00805F9B34FB")
        )
        return ManufacturerNameCharacteristic(
            stringConverter,
            voidConverter,
            characteristic
        )
    }

    fun createModelNumberCharacteristic(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        stringConverter: StringConverter,
        voidConverter: VoidConverter
    ): FirmwareVersionCallback {
        val characteristic = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB"),
            UUID.fromString("00002A24-0000-1000-8000-00805F9B34FB")
        )
        return ModelNumberCharacteristic(
            stringConverter,
            voidConverter,
            characteristic
        )
    }

    /**
     * Same lookup as the string methods, but the PnpIdConverter and characteristic 0x2A50 give a
     * wrapper whose value type is PnpId?.
     */
    fun createPnpIdCharacteristic(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        pnpIdConverter: PnpIdConverter,
        voidConverter: VoidConverter
    ): PnpIdCallback {
        val characteristic = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB"),
            UUID.fromString("00002A50-0000-1000-8000-00805F9B34FB")
        )
        return PnpIdCharacteristic(
            pnpIdConverter,
            voidConverter,
            characteristic
        )
    }

    fun createSerialNumberCharacteristic(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        stringConverter: StringConverter,
        voidConverter: VoidConverter
    ): ManufacturerCallback {
        val characteristic = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB"),
            UUID.fromString("00002A25-0000-1000-8000-00805F9B34FB")
        )
        return SerialNumberCharacteristic(
            stringConverter,
            voidConverter,
            characteristic
        )
    }

    fun createSoftwareRevisionCharacteristic(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        stringConverter: StringConverter,
        voidConverter: VoidConverter
    ): HardwareRevisionCallback {
        val characteristic = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB"),
            UUID.fromString("00002A28-0000-1000-8000-00805F9B34FB")
        )
        return SoftwareRevisionCharacteristic(
            stringConverter,
            voidConverter,
            characteristic
        )
    }

    /**
     * Mirrors createPnpIdCharacteristic for characteristic 0x2A23, pairing it with the
     * SystemIdConverter and returning the wrapper as a SystemIdCallback.
     */
    fun createSystemIdCharacteristic(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        systemIdConverter: SystemIdConverter,
        voidConverter: VoidConverter
    ): SystemIdCallback {
        val characteristic = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB"),
            UUID.fromString("00002A23-0000-1000-8000-00805F9B34FB")
        )
        return SystemIdCharacteristic(
            systemIdConverter,
            voidConverter,
            characteristic
        )
    }
}
