package session;

import io.reactivex.c0_2;
import io.reactivex.c_2;
import io.reactivex.j_2;

import java.io.IOException;

public class StubSession implements Session {

    /**
     * Package-private, so instances come through StubSessionProvider.
     */
    StubSession() {
    }

    @Override
    public j_2<Boolean> observeConnected() {
        // Emits false once and then never completes, so subscribers stay attached and never see a
        // connection.
        return j_2.just(false).concatWith(j_2.never());
    }

    @Override
    public void reset() {
    }

    @Override
    public void setSerialNumber(String serialNumber) {
    }

    @Override
    public void close() throws IOException {
    }

    @Override
    public c_2 initialize() {
        return c_2.l();
    }

    @Override
    public c0_2<Boolean> observeReady() {
        return c0_2.G(true);
    }

    @Override
    public c_2 prepare() {
        return c_2.l();
    }

    @Override
    public void setDeviceName(String name) {
    }
}
