package session;

import com.pririrex.minimed.data.pump.ble.exchange.util.Initializable;

import io.reactivex.c0_2;
import io.reactivex.c_2;
import io.reactivex.j_2;

import java.io.Closeable;

/**
 * Also Closeable, so close may throw IOException; initialize comes from Initializable.
 */
public interface Session extends Initializable, Closeable {

    c_2 prepare();

    c0_2<Boolean> observeReady();

    j_2<Boolean> observeConnected();

    void setDeviceName(String name);

    void setSerialNumber(String serialNumber);

    void reset();
}
