/*
 * Request message with action READ_REMOTE_RSSI and a null payload.
 */
package gatt.requests;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

public class ReadRemoteRssiRequest extends TcpRequestMessage {

  public ReadRemoteRssiRequest() {
    super(TcpAction.READ_REMOTE_RSSI, null);
  }
}
