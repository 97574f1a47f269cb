/*
 * Session that does nothing. initialize and prepare complete at once, observeReady emits true, and
 * observeConnected reports disconnected. The setters, reset and close have no effect. Its
 * constructor is package-private, so StubSessionProvider creates it.
 */
package session;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.io.IOException;

public class StubSession implements Session {

    StubSession() {
    }

    @Override
    public Flowable<Boolean> observeConnected() {
        // concatWith(Flowable.never()) keeps the stream open, so subscribers see a single false
        // and then never receive a completion or error.
        return Flowable.just(false).concatWith(Flowable.never());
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
    public Completable initialize() {
        return Completable.complete();
    }

    @Override
    public Single<Boolean> observeReady() {
        return Single.just(true);
    }

    @Override
    public Completable prepare() {
        return Completable.complete();
    }

    @Override
    public void setDeviceName(String name) {
    }
}
