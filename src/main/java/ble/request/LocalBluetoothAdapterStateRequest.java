package ble.request;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

/**
 * {@code LocalBluetoothAdapterStateRequest} request message for the local Bluetooth adapter state
 */
public class LocalBluetoothAdapterStateRequest extends TcpRequestMessage {

    /**
     * The action alone identifies this request, so the second constructor argument is null.
     */
    public LocalBluetoothAdapterStateRequest() {
        super(TcpAction.GET_LOCAL_BLUETOOTH_ADAPTER_STATE, null);
    }

}
