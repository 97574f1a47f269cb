/*
 * Request message for GATT service discovery, built with its discovery action and null as the
 * second argument.
 */
package gatt2;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

public class DiscoverGattServicesRequest extends TcpRequestMessage {

    public DiscoverGattServicesRequest() {
        super(TcpAction.DISCOVER_GATT_SERVICES, null);
    }
}
