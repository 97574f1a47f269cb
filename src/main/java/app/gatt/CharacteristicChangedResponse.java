/*
 * Response body carrying the GATT_CHARACTERISTIC_CHANGED_RESPONSE action and a null second
 * argument.
 */
package app.gatt;

import gatt.request.TcpAction;

import gatt.request.TcpResponseBody;

public class CharacteristicChangedResponse extends TcpResponseBody {
    public CharacteristicChangedResponse() {
        super(TcpAction.GATT_CHARACTERISTIC_CHANGED_RESPONSE, null);
    }
}
