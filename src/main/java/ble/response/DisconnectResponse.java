/*
 * Message for the DISCONNECT TCP action, carrying a null payload.
 */
package ble.response;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

public class DisconnectResponse extends TcpRequestMessage {

    public DisconnectResponse() {
        super(TcpAction.DISCONNECT, null);
    }
}
