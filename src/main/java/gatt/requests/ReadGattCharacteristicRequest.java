/*
 * Request message with action READ_GATT_CHARACTERISTIC whose payload is the given characteristic
 * proxy, passed to the TcpRequestMessage constructor.
 */
package gatt.requests;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

public class ReadGattCharacteristicRequest
    extends TcpRequestMessage<BluetoothGattCharacteristicProxy> {

  public ReadGattCharacteristicRequest(BluetoothGattCharacteristicProxy characteristic) {
    super(TcpAction.READ_GATT_CHARACTERISTIC, characteristic);
  }
}
