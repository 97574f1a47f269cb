/*
 * Session contract that pairs lifecycle steps with a one-shot readiness result and an ongoing
 * connection stream. A session can also be given a device name and serial number, be reset, and be
 * closed.
 */
package session;

import com.pririrex.minimed.data.pump.ble.exchange.util.Initializable;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.io.Closeable;

public interface Session extends Initializable, Closeable {

    Completable prepare();

    Single<Boolean> observeReady();

    Flowable<Boolean> observeConnected();

    void setDeviceName(String name);

    void setSerialNumber(String serialNumber);

    void reset();
}
