/*
 * Builds a TCP request tagged CLEAR_GATT_SERVICES that carries a null payload.
 */
package gattservice;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

public class ClearGattServicesRequest extends TcpRequestMessage {
  public ClearGattServicesRequest() {
    super(TcpAction.CLEAR_GATT_SERVICES, null);
  }
}
