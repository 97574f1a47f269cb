/*
 * Request message typed to ReadGattDescriptorRequestParameters; its protected constructor passes
 * null for both superclass arguments.
 */
package ble.gatt.request;

import gatt.request.TcpRequestMessage;

public class ReadGattDescriptorRequest extends TcpRequestMessage<ReadGattDescriptorRequestParameters> {
    protected ReadGattDescriptorRequest() {
        super(null, null);
    }
}
