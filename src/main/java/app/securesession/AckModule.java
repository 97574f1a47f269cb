package app.securesession;

import ble.securesession.SecureSessionEstablishmentRequest;
import ble.securesession.SecureSessionOpCode;
import ble.securesession.SecureSessionStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Secure session establishment with the pump: short commands go over the control point, the
 * session contact and the pump's answer over the stream transaction.
 */
public class AckModule implements SecureSessionEstablishmentPumpApi {

    private final SecureSessionControlPointTransaction controlPoint;
    private final SecureSessionStreamTransaction transaction;
    private final Integer timeoutSeconds;

    AckModule(SecureSessionControlPointTransaction controlPoint, SecureSessionStreamTransaction transaction,
              Integer timeoutSeconds) {
        this.controlPoint = controlPoint;
        this.transaction = transaction;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public Completable initialize() {
        return transaction.initialize();
    }

    /**
     * Prepares the pump for a new session.
     */
    @Override
    public Completable reset() {
        return controlPoint.execute(new SecureSessionEstablishmentRequest(SecureSessionOpCode.CREATE), true)
                .ignoreElement();
    }

    @Override
    public Completable disconnect() {
        return controlPoint.execute(new SecureSessionEstablishmentRequest(SecureSessionOpCode.CLOSE), true)
                .ignoreElement();
    }

    /**
     * Streams the contact to the pump (ACCEPT_BEGIN), then reads the pump's part back (ACCEPT_END);
     * the result holds the status the pump reported with it.
     */
    @Override
    public Single<SecureSessionConnectResult> connect(byte[] secureSessionContact) {
        return transaction
                .send(new SecureSessionEstablishmentRequest(SecureSessionOpCode.ACCEPT_BEGIN), secureSessionContact,
                        timeoutSeconds, true)
                .flatMap(begin -> transaction.receive(
                        new SecureSessionEstablishmentRequest(SecureSessionOpCode.ACCEPT_END), timeoutSeconds, true))
                .map(result -> new SecureSessionConnectResult(result.response.status, result.data));
    }

    @Override
    public Single<SecureSessionStatus> getStatus() {
        return controlPoint.execute(new SecureSessionEstablishmentRequest(SecureSessionOpCode.GET_STATUS), true)
                .map(response -> response.status);
    }
}
