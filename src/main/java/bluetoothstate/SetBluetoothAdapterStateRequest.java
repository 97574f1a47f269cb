/*
 * TCP request message whose payload type is SetBluetoothAdapterStateParameters, built with null
 * superclass arguments.
 */
package bluetoothstate;

import gatt.request.TcpRequestMessage;

public class SetBluetoothAdapterStateRequest extends TcpRequestMessage<SetBluetoothAdapterStateParameters> {
    protected SetBluetoothAdapterStateRequest() {
        super(null, null);
    }
}
