/*
 * Request message typed to WriteGattDescriptorRequestParameters; its protected constructor passes
 * null for both superclass arguments.
 */
package ble.gatt.request;

import gatt.request.TcpRequestMessage;

public class WriteGattDescriptorRequest extends TcpRequestMessage<WriteGattDescriptorRequestParameters> {
    protected WriteGattDescriptorRequest() {
        super(null, null);
    }
}
