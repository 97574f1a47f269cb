/*
 * Request message typed to GattServerConnectionStateChangedRequestParameters; its protected
 * constructor passes null for both superclass arguments.
 */
package ble.gatt.request;

import gatt.request.TcpRequestMessage;

public class GattServerConnectionStateChangedRequest extends TcpRequestMessage<GattServerConnectionStateChangedRequestParameters> {
    protected GattServerConnectionStateChangedRequest() {
        super(null, null);
    }
}
