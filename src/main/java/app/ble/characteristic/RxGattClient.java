package app.ble.characteristic;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

public interface RxGattClient {

    Completable close();

    /**
     * Connects to a remote device and discovers its services.
     *
     * @param address device address
     * @return stream emitting the device address once its services are discovered
     */
    Flowable<Object> connect(String address);

    /**
     * Single read of the remote signal strength.
     */
    Single<Integer> readRssi();

    /**
     * Completes once the connection reports disconnected.
     */
    Completable disconnect();


}
