/*
 * Fake SecureSessionApi that answers every call at once with fixed or freshly built values and
 * ignores the session or data it receives. Sessions come from the nested SimulatedSecureSession,
 * whose expiry is fixed at creation and whose status can be changed with setStatus. setConfig does
 * nothing.
 */
package service;

import app.network.retry.BridarexClientConfiguration;

import com.pririrex.bridarex.models.DeviceToken;
import com.pririrex.bridarex.models.SecureSession;

import io.reactivex.Single;

import java.util.Date;

import securesession.SecureSessionApi;

/**
 * Session Query Service
 * <p>
 * NOTE: This service will return fake data
 *
 */
public class SimulatedSessionService implements SecureSessionApi {

    /**
     * A single static array shared by every sendData result, so all callers receive the same
     * three-byte array instance.
     */
    private static final byte[] zeroResponse = new byte[]{(byte) 0, (byte) 0, (byte) 0};

    SimulatedSessionService() {
    }

    @Override
    public void setConfig(BridarexClientConfiguration bridarexClientConfiguration) {

    }

    @Override
    public Single<DeviceToken> getDeviceToken(SecureSession secureSession) {
        // The token string and the 0L value are the same for every session passed in.
        return Single.just(new DeviceToken("SimulatedDeviceToken", 0L));
    }

    @Override
    public Single<SecureSession> createSecureSession() {
        // The expiry is the current time at creation, and the status is Secured. A fixed
        // identifier is set through the base-class setter.
        SimulatedSecureSession session = new SimulatedSecureSession(SecureSession.Status.Secured, new Date());
        session.setIdentifier("identifier");
        return Single.just(session);
    }

    @Override
    public Single<SecureSession> refreshSecureSession(SecureSession secureSession) {
        // The incoming session is ignored. Refreshing returns a brand-new session built exactly as
        // createSecureSession builds one.
        SimulatedSecureSession session = new SimulatedSecureSession(SecureSession.Status.Secured, new Date());
        session.setIdentifier("identifier");
        return Single.just(session);
    }

    @Override
    public Single<byte[]> sendData(SecureSession secureSession, byte[] data) {
        return Single.just(zeroResponse);
    }

    @Override
    public io.reactivex.Completable closeSecureSession(SecureSession secureSession) {
        return io.reactivex.Completable.complete();
    }

    /**
     * This simple class is used to simulate a session
     */
    static class SimulatedSecureSession extends SecureSession {
        /**
         * The expiry is final, while the status is held here so that setStatus and getStatus work
         * together, independent of base-class state.
         */
        private final Date expires;
        private Status status;

        SimulatedSecureSession(Status status, Date expires) {
            super();
            this.status = status;
            this.expires = expires;
        }

        @Override
        public Date getExpires() {
            return this.expires;
        }

        @Override
        public Status getStatus() {
            return this.status;
        }

        @Override
        public void setStatus(Status status) {
            this.status = status;
        }
    }
}
