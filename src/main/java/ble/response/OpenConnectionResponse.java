/*
 * Message for the OPEN_CONNECTION TCP action, whose payload is the Boolean response given to the
 * constructor.
 */
package ble.response;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

public class OpenConnectionResponse extends TcpRequestMessage<Boolean> {

    public OpenConnectionResponse(Boolean response) {
        super(TcpAction.OPEN_CONNECTION, response);
    }
}
