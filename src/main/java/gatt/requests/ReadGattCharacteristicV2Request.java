package gatt.requests;

import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

/**
 * Sends READ_GATT_DESCRIPTOR with the descriptor proxy as its payload.
 */
public class ReadGattCharacteristicV2Request
    extends TcpRequestMessage<BluetoothGattDescriptorProxy> {

  public ReadGattCharacteristicV2Request(BluetoothGattDescriptorProxy characteristic) {
    super(TcpAction.READ_GATT_DESCRIPTOR, characteristic);
  }
}
