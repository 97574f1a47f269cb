/*
 * A TcpRequestMessage whose action is always WRITE_GATT_CHARACTERISTIC and whose payload is the
 * characteristic given to the constructor.
 */
package response;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

public class WriteCharacteristicRequest extends TcpRequestMessage<BluetoothGattCharacteristicProxy> {

    public WriteCharacteristicRequest(BluetoothGattCharacteristicProxy characteristic) {
        super(TcpAction.WRITE_GATT_CHARACTERISTIC, characteristic);
    }
}
