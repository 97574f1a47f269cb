/*
 * TCP request carrying the CLOSE_GATT action, with null passed as the second argument to the
 * TcpRequestMessage constructor.
 */
package app.gatt.command;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

public class CloseGattCommand extends TcpRequestMessage {
    public CloseGattCommand() {
        super(TcpAction.CLOSE_GATT, null);
    }
}
