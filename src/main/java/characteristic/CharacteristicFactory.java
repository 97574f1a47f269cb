package characteristic;

import app.ble.characteristic.EncryptedGattCharacteristic;
import app.ble.characteristic.GattCharacteristicClient;
import app.ble.characteristic.GattConnection;
import app.encryption.GattEncryptor;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattCharacteristicServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;

import java.util.HashMap;
import java.util.UUID;

/**
 * Makes the characteristic objects the service modules wrap: clients on a GattConnection (plain or
 * with encrypted payloads) and characteristics hosted on the phone's own GattServer.
 */
public class CharacteristicFactory {

    public GattCharacteristicClient create(GattConnection connection, UUID serviceUuid, UUID characteristicUuid) {
        return new GattCharacteristicClient(connection, serviceUuid, characteristicUuid);
    }

    public GattCharacteristicClient createEncrypted(GattConnection connection, UUID serviceUuid,
                                                    UUID characteristicUuid, GattEncryptor encryptor) {
        return new EncryptedGattCharacteristic(connection, serviceUuid, characteristicUuid, encryptor);
    }

    /**
     * Each server characteristic keeps its own per-client CCCD values.
     */
    public GattCharacteristicServer create(GattServer server, UUID serviceUuid, UUID characteristicUuid,
                                           int properties, int permissions) {
        return new GattCharacteristicServer(server, serviceUuid, characteristicUuid, properties, permissions,
                new HashMap<>());
    }
}
