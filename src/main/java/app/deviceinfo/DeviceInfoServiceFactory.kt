/*
 * Builds the read-only characteristics of a device information GATT service and the service that
 * groups them. Each public create method pairs one typed value callback with a fixed
 * characteristic UUID. It hands off to one of two private helpers, which make the characteristic
 * through CharacteristicFactory, wrap it in a ConvertingCharacteristicServer with a String or
 * ByteArray value converter, and register the callback. createService then takes the nine finished
 * characteristics and builds a primary GattService under the same service UUID the helpers use.
 * The characteristics must therefore exist before the service is built.
 */
package app.deviceinfo

import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import characteristic.CharacteristicFactory
import com.pririrex.minimed.connect.ble.api.gatt.server.ConvertingCharacteristicServer
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi
import com.pririrex.minimed.connect.ble.api.gatt.server.GattService
import converter2.ByteArrayConverter
import converter2.StringConverter
import converter2.VoidConverter
import java.util.UUID

class DeviceInfoServiceFactory {

    /**
     * Shared builder for characteristics whose value is a ByteArray. Its service UUID literal must
     * match the one in createStringCharacteristic and createService, or the characteristic is tied
     * to a different service than the one that lists it. Only PROPERTY_READ and PERMISSION_READ
     * are set, so read is the only operation declared.
     */
    private fun createByteArrayCharacteristic(
        characteristicFactory: CharacteristicFactory,
        bleGattServerInternals: GattServer,
        byteArrayConverter: ByteArrayConverter,
        voidConverter: VoidConverter,
        characteristicUuid: String,
        callback: AbstractGattCallback<ByteArray>
    ) : ConvertingCharacteristicServer<ByteArray, Void, Void> {
        // The value converter fills the first slot and voidConverter both others, matching the two
        // Void type parameters. also registers the callback before the server is returned, so
        // callers never receive it without its value source.
        return ConvertingCharacteristicServer(
            characteristicFactory.create(bleGattServerInternals, UUID.fromString("00000900-0000-1000-0000-009132591325"), UUID.fromString(characteristicUuid), PROPERTY_READ, PERMISSION_READ),
            byteArrayConverter, voidConverter, voidConverter
        ) .also { it.registerListener(callback) }
    }

    /**
     * Same as createByteArrayCharacteristic but with a StringConverter, for text values; keep the
     * two in step when changing the service UUID, properties or permissions.
     */
    private fun createStringCharacteristic(
        characteristicFactory: CharacteristicFactory,
        bleGattServerInternals: GattServer,
        stringConverter: StringConverter,
        voidConverter: VoidConverter,
        characteristicUuid: String,
        callback: AbstractGattCallback<String>
    ) : ConvertingCharacteristicServer<String, Void, Void> {
        return ConvertingCharacteristicServer(
            characteristicFactory.create(
                bleGattServerInternals,
                UUID.fromString("00000900-0000-1000-0000-009132591325"),
                UUID.fromString(characteristicUuid),
                PROPERTY_READ,
                PERMISSION_READ
            ),
            stringConverter, voidConverter, voidConverter
        ) .also { it.registerListener(callback) }
    }

    /**
     * Each public create method takes the GATT server before the factory and swaps them for the
     * helper. Its typed handler parameter ties each characteristic UUID, written in the Bluetooth
     * base UUID form, to one callback class at compile time.
     */
    fun createManufacturerNameCharacteristic(
        bleGattServerInternals: GattServer,
        characteristicFactory: CharacteristicFactory,
        stringConverter: StringConverter,
        voidConverter: VoidConverter,
        characteristicHandler: ManufacturerNameCharacteristic
    ): GattServerApi<String, Void, Void> = createStringCharacteristic(
        characteristicFactory, bleGattServerInternals, stringConverter, voidConverter, "00002A29-0000-1000-8000-00805F9B34FB", characteristicHandler
    )

    fun createModelNumberCharacteristic(
        bleGattServerInternals: GattServer,
        characteristicFactory: CharacteristicFactory,
        stringConverter: StringConverter,
        voidConverter: VoidConverter,
        characteristicHandler: ModelNumberCharacteristic
    ): GattServerApi<String, Void, Void> = createStringCharacteristic(
        characteristicFactory, bleGattServerInternals, stringConverter, voidConverter, "00002A24-0000-1000-8000-00805F9B34FB", characteristicHandler
    )

    fun createSerialNumberCharacteristic(
        bleGattServerInternals: GattServer,
        characteristicFactory: CharacteristicFactory,
        stringConverter: StringConverter,
        voidConverter: VoidConverter,
        characteristicHandler: SerialNumberCharacteristic
    ): GattServerApi<String, Void, Void> = createStringCharacteristic(
        characteristicFactory, bleGattServerInternals, stringConverter, voidConverter, "00002A25-0000-1000-8000-00805F9B34FB", characteristicHandler
    )

    fun createHardwareRevisionCharacteristic(
        bleGattServerInternals: GattServer,
        characteristicFactory: CharacteristicFactory,
        stringConverter: StringConverter,
        voidConverter: VoidConverter,
        characteristicHandler: HardwareRevisionCharacteristic
    ): GattServerApi<String, Void, Void> = createStringCharacteristic(
        characteristicFactory, bleGattServerInternals, stringConverter, voidConverter, "00002A27-0000-1000-8000-00805F9B34FB", characteristicHandler
    )

    fun createFirmwareRevisionCharacteristic(
        bleGattServerInternals: GattServer,
        characteristicFactory: CharacteristicFactory,
        stringConverter: StringConverter,
        voidConverter: VoidConverter,
        characteristicHandler: FirmwareRevisionCharacteristic
    ): GattServerApi<String, Void, Void> = createStringCharacteristic(
        characteristicFactory, bleGattServerInternals, stringConverter, voidConverter, "00002A26-0000-1000-8000-00805F9B34FB", characteristicHandler
    )

    fun createSoftwareRevisionCharacteristic(
        bleGattServerInternals: GattServer,
        characteristicFactory: CharacteristicFactory,
        stringConverter: StringConverter,
        voidConverter: VoidConverter,
        characteristicHandler: SoftwareRevisionCharacteristic
    ): GattServerApi<String, Void, Void> = createStringCharacteristic(
        characteristicFactory, bleGattServerInternals, stringConverter, voidConverter, "00002A28-0000-1000-8000-00805F9B34FB", characteristicHandler
    )

    /**
     * createSystemIdCharacteristic, createRegulatoryCharacteristic and createPnpIdCharacteristic
     * use the ByteArray helper, unlike the six String builders before them.
     */
    fun createSystemIdCharacteristic(
        bleGattServerInternals: GattServer,
        characteristicFactory: CharacteristicFactory,
        byteArrayConverter: ByteArrayConverter,
        voidConverter: VoidConverter,
        characteristicHandler: SystemIdCharacteristic
    ): GattServerApi<ByteArray, Void, Void> = createByteArrayCharacteristic(
        characteristicFactory, bleGattServerInternals, byteArrayConverter, voidConverter, "00002A23-0000-1000-8000-00805F9B34FB", characteristicHandler
    )

    fun createRegulatoryCharacteristic(
        bleGattServerInternals: GattServer,
        characteristicFactory: CharacteristicFactory,
        byteArrayConverter: ByteArrayConverter,
        voidConverter: VoidConverter,
        characteristicHandler: RegulatoryCharacteristic
    ): GattServerApi<ByteArray, Void, Void> = createByteArrayCharacteristic(
        characteristicFactory, bleGattServerInternals, byteArrayConverter, voidConverter, "00002A2A-0000-1000-8000-00805F9B34FB", characteristicHandler
    )

    fun createPnpIdCharacteristic(
        bleGattServerInternals: GattServer,
        characteristicFactory: CharacteristicFactory,
        byteArrayConverter: ByteArrayConverter,
        voidConverter: VoidConverter,
        characteristicHandler: PnpIdCharacteristic
    ): GattServerApi<ByteArray, Void, Void> = createByteArrayCharacteristic(
        characteristicFactory, bleGattServerInternals, byteArrayConverter, voidConverter, "00002A50-0000-1000-8000-00805F9B34FB", characteristicHandler
    )

    /**
     * Builds a PRIMARY service under the UUID string the helpers hard-code and lists the nine
     * characteristics in parameter order, mapped through each one's converter property. Nothing
     * checks which characteristic arrives in which slot, so the caller must pass, for example, the
     * regulatory characteristic as ieee11073RcdlChar. A swap still compiles as long as the value
     * types agree.
     */
    fun createService(
        bleGattServerInternals: GattServer,
        manufacturerNameChar: GattServerApi<String, Void, Void>,
        modelNumberChar: GattServerApi<String, Void, Void>,
        serialNumberChar: GattServerApi<String, Void, Void>,
        hardwareRevChar: GattServerApi<String, Void, Void>,
        firmwareRevChar: GattServerApi<String, Void, Void>,
        softwareRevChar: GattServerApi<String, Void, Void>,
        systemIdChar: GattServerApi<ByteArray, Void, Void>,
        pnpIdChar: GattServerApi<ByteArray, Void, Void>,
        ieee11073RcdlChar: GattServerApi<ByteArray, Void, Void>
    ) = GattService(
        bleGattServerInternals, GattService.ServiceType.PRIMARY, "00000900-0000-1000-0000-009132591325", emptyList(), listOf(
            manufacturerNameChar, modelNumberChar, serialNumberChar, hardwareRevChar, firmwareRevChar, softwareRevChar, systemIdChar, pnpIdChar, ieee11073RcdlChar
        ).map { it.converter }
    )

    companion object
}
