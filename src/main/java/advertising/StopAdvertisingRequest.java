/*
 * Builds a STOP_ADVERTISING request message that carries no parameters, passing null instead.
 */
package advertising;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

public class StopAdvertisingRequest extends TcpRequestMessage {

    public StopAdvertisingRequest() {
        super(TcpAction.STOP_ADVERTISING, null);
    }
}
