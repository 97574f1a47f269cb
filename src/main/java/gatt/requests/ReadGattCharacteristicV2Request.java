package gatt.requests;

import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

/**
 * Uses the same READ_GATT_CHARACTERISTIC action as ReadGattCharacteristicRequest. Only the payload
 * type differs: it is a descriptor proxy.
 */
public class ReadGattCharacteristicV2Request
    extends TcpRequestMessage<BluetoothGattDescriptorProxy> {

  public ReadGattCharacteristicV2Request(BluetoothGattDescriptorProxy characteristic) {
    super(TcpAction.READ_GATT_CHARACTERISTIC, characteristic);
  }
}
