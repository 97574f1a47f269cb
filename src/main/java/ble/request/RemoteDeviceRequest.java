package ble.request;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

/**
 * {@code RemoteDeviceRequest} request message for a remote device
 */
public class RemoteDeviceRequest extends TcpRequestMessage {

    /**
     * The action alone identifies this request; the second constructor argument is null.
     */
    public RemoteDeviceRequest() {
        super(TcpAction.GET_REMOTE_DEVICE, null);
    }
}
