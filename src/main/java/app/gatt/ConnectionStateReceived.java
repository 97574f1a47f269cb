/*
 * Response body tagged with the CONNECTION_STATE_RECEIVED action and a null second argument.
 */
package app.gatt;

import gatt.request.TcpAction;

import gatt.request.TcpResponseBody;

public class ConnectionStateReceived extends TcpResponseBody {
    public ConnectionStateReceived() {
        super(TcpAction.CONNECTION_STATE_RECEIVED, null);
    }
}
