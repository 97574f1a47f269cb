/*
 * Message for the CLOSE_CONNECTION TCP action, carrying a null payload.
 */
package ble.response;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

public class CloseConnectionResponse extends TcpRequestMessage {

    public CloseConnectionResponse() {
        super(TcpAction.CLOSE_CONNECTION, null);
    }
}
