/*
 * Exposes the connection's signal strength as a ConnectionStatusSource by returning
 * RxGattClient.readRssi() from observeValue(), with no caching or conversion.
 */
package pump.connect;

import app.ble.characteristic.RxGattClient;

import connection.api.ConnectionStatusSource;

import io.reactivex.Single;

public class StatusReader implements ConnectionStatusSource {

    private final RxGattClient source;

    StatusReader(RxGattClient source) {
        this.source = source;
    }

    @Override
    public Single<Integer> observeValue() {
        return source.readRssi();
    }
}
