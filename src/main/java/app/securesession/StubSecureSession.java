/*
 * Implements the secure session API with fixed, immediate results. Lifecycle calls complete at
 * once, and status and connect always report SECURED without any I/O.
 */
package app.securesession;

import ble.securesession.SecureSessionStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

public class StubSecureSession implements SecureSessionEstablishmentPumpApi {
    private static final byte[] PLACEHOLDER_DATA = {0, 0, 0};

    /**
     * The constructor is package-private, so only classes in app.securesession, such as
     * StubSecureSessionFactory, can construct this class.
     */
    StubSecureSession() {
    }

    @Override
    public Completable initialize() {
        return Completable.complete();
    }

    @Override
    public Completable reset() {
        return Completable.complete();
    }

    @Override
    public Completable disconnect() {
        return Completable.complete();
    }

    @Override
    public Single<SecureSessionConnectResult> connect(byte[] secureSessionContact) {
        // The argument is ignored. The result's constructor copies PLACEHOLDER_DATA, so callers
        // cannot modify the shared array.
        SecureSessionConnectResult connectResult = new SecureSessionConnectResult(SecureSessionStatus.SECURED, PLACEHOLDER_DATA);
        return Single.just(connectResult);
    }

    @Override
    public Single<SecureSessionStatus> getStatus() {
        return Single.just(SecureSessionStatus.SECURED);
    }
}
