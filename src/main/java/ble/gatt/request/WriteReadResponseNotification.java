/*
 * Response body tagged RESPONSE_TO_WRITE_READ_REQUEST whose payload is the
 * WriteReadResponseParameters passed to the constructor.
 */
package ble.gatt.request;

import gatt.request.TcpAction;
import gatt.request.TcpResponseBody;

public class WriteReadResponseNotification extends TcpResponseBody<WriteReadResponseParameters> {
    public WriteReadResponseNotification(WriteReadResponseParameters parameters) {
        super(TcpAction.RESPONSE_TO_WRITE_READ_REQUEST, parameters);
    }
}
