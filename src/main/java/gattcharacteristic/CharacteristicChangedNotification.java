package gattcharacteristic;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

/**
 * Asks the BLE-over-TCP peer to notify a client of a changed characteristic (the app as GATT
 * server).
 */
public class CharacteristicChangedNotification extends TcpRequestMessage<CharacteristicChangedParameters> {
    public CharacteristicChangedNotification(CharacteristicChangedParameters parameters) {
        super(TcpAction.NOTIFY_GATT_CHARACTERISTIC_CHANGED, parameters);
    }
}
