/*
 * Wraps a GATT service proxy as the payload of a TCP request tagged ADD_GATT_SERVICE, handing both
 * to the TcpRequestMessage constructor.
 */
package gattservice;

import app.bluetooth.gatt.BluetoothGattServiceProxy;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

public class AddGattServiceRequest extends TcpRequestMessage<BluetoothGattServiceProxy> {
  public AddGattServiceRequest(BluetoothGattServiceProxy service) {
    super(TcpAction.ADD_GATT_SERVICE, service);
  }
}
