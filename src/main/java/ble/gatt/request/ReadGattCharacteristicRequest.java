/*
 * Request message typed to ReadGattCharacteristicRequestParameters; its protected constructor
 * passes null for both superclass arguments.
 */
package ble.gatt.request;

import gatt.request.TcpRequestMessage;

public class ReadGattCharacteristicRequest extends TcpRequestMessage<ReadGattCharacteristicRequestParameters> {
    protected ReadGattCharacteristicRequest() {
        super(null, null);
    }
}
