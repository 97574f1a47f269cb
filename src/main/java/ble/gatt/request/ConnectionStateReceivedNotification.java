/*
 * Response body tagged CONNECTION_STATE_RECEIVED that carries no parameters and passes null as its
 * payload.
 */
package ble.gatt.request;

import gatt.request.TcpAction;
import gatt.request.TcpResponseBody;

public class ConnectionStateReceivedNotification extends TcpResponseBody {
    public ConnectionStateReceivedNotification() {
        super(TcpAction.CONNECTION_STATE_RECEIVED, null);
    }
}
