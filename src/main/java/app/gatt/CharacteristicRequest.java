/*
 * Request message typed to carry a characteristic model; the protected constructor passes null for
 * both base arguments.
 */
package app.gatt;

import ble.model.BluetoothGattCharacteristicModel;

import gatt.request.TcpRequestMessage;

public class CharacteristicRequest extends TcpRequestMessage<BluetoothGattCharacteristicModel> {
    protected CharacteristicRequest() {
        super(null, null);
    }
}
