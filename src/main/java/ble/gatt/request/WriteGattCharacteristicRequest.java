/*
 * Request message typed to WriteGattCharacteristicRequestParameters; its protected constructor
 * passes null for both superclass arguments.
 */
package ble.gatt.request;

import gatt.request.TcpRequestMessage;

public class WriteGattCharacteristicRequest extends TcpRequestMessage<WriteGattCharacteristicRequestParameters> {
    protected WriteGattCharacteristicRequest() {
        super(null, null);
    }
}
