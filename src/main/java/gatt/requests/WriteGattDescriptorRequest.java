/*
 * Request message with action WRITE_GATT_DESCRIPTOR, passing the given descriptor proxy to
 * TcpRequestMessage as its payload.
 */
package gatt.requests;

import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

public class WriteGattDescriptorRequest
    extends TcpRequestMessage<BluetoothGattDescriptorProxy> {

  public WriteGattDescriptorRequest(BluetoothGattDescriptorProxy descritor) {
    super(TcpAction.WRITE_GATT_DESCRIPTOR, descritor);
  }
}
