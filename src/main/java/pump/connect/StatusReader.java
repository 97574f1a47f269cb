package pump.connect;

import app.ble.characteristic.RxGattClient;

import connection.api.ConnectionStatusSource;

import io.reactivex.c0_2;

/**
 * Connection status here is the RSSI value read through the GATT client.
 */
public class StatusReader implements ConnectionStatusSource {

    private final RxGattClient source;

    StatusReader(RxGattClient source) {
        this.source = source;
    }

    @Override
    public c0_2<Integer> observeValue() {
        return source.readRssi();
    }
}
