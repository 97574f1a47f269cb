package app.pump.source

import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import characteristic.CharacteristicFactory
import com.pririrex.minimed.connect.ble.api.gatt.server.ConvertingCharacteristicServer
import com.pririrex.minimed.connect.ble.api.gatt.server.GattCharacteristicServer
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer
import com.pririrex.minimed.connect.ble.api.gatt.server.GattService
import converter2.ByteArrayConverter
import converter2.VoidConverter
import sakeport.SakePortCharacteristic
import java.util.UUID

/**
 * The phone's GATT service through which the pump runs the SAKE handshake: one characteristic the
 * pump writes its handshake messages to and on which the phone's replies are notified.
 */
class PumpSourceModule {

    fun createSakePort(
        bleGattServerInternals: GattServer,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        byteArrayConverter: ByteArrayConverter
    ): SakePortCharacteristic = SakePortServer(
        characteristicFactory.create(
            bleGattServerInternals,
            UUID.fromString(SAKE_SERVICE_UUID),
            UUID.fromString(SAKE_PORT_UUID),
            PROPERTY_WRITE or PROPERTY_NOTIFY,
            PERMISSION_WRITE
        ),
        voidConverter,
        byteArrayConverter
    )

    fun createSakeService(bleGattServerInternals: GattServer, sakePort: SakePortCharacteristic) = GattService(
        bleGattServerInternals, GattService.ServiceType.PRIMARY, SAKE_SERVICE_UUID, emptyList(), listOf(sakePort.converter)
    )

    /**
     * Nothing is read from the port; written messages and notifications are raw bytes.
     */
    private class SakePortServer(
        server: GattCharacteristicServer,
        voidConverter: VoidConverter,
        byteArrayConverter: ByteArrayConverter
    ) : ConvertingCharacteristicServer<Void, ByteArray, ByteArray>(server, voidConverter, byteArrayConverter, byteArrayConverter),
        SakePortCharacteristic

    companion object {
        /**
         * The SAKE service and port under the vendor base the app's other services use.
         */
        private const val SAKE_SERVICE_UUID = "00000A00-0000-1000-0000-009132591325"
        private const val SAKE_PORT_UUID = "00000A01-0000-1000-0000-009132591325"
    }
}
