/*
 * Wraps AdvertisingParameters in a request message tagged with the START_ADVERTISING action.
 */
package advertising;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

public class StartAdvertisingRequest extends TcpRequestMessage<AdvertisingParameters> {

    public StartAdvertisingRequest(AdvertisingParameters params) {
        super(TcpAction.START_ADVERTISING, params);
    }
}
