package com.pririrex.minimed.ngpsdk.securesession.api;

import com.pririrex.bridarex.models.DeviceToken;
import com.pririrex.bridarex.models.SecureSession;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

/**
 * Interface for managing secure session for a particular Pump.
 */
public interface SecureSessionManager2 {

    /**
     * Request the secure session device token.
     * Server communication, no Pump communication used.
     *
     * @param session the secure session
     * @return device token
     */
    Single<DeviceToken> requestDeviceToken(SecureSession session);

    /**
     * Get a SecureSession from Bridarex, using a known SecureSession ID.
     *
     * The session is emitted only if both Bridarex and the Pump report it as secured.
     *
     * @param id Secure session identifier
     * @return Emits a secure session if one found, otherwise - empty.
     */
    Maybe<SecureSession> getSecureSession(String id);

    /**
     * Execute the secure session establishment for the Pump.
     *
     * The method:
     *  - requests session creation on the Pump;
     *  - requests new secure session on Bridarex;
     *  - starts iterations of sending/receiving data to/from the Pump until the session status, as
     *    reported by the Pump, is SECURED.
     *
     * The observable emits events, which depict the progress of the session establishment.
     *
     * @return observable to monitor the progress of the session establishment.
     */
    Flowable<SessionEstablishmentEvent> observeSessionStatus();

    /**
     * Close the secure session.
     *
     * The method closes the session on the Pump.
     * If 'keepActive' is false, the method closes it also on Bridarex, otherwise the session is kept
     * active on Bridarex.
     *
     * @param session secure session
     * @param keepActive flag indicating whether the Secure Session should be kept active on Bridarex.
     *
     * @return close completion, which is emitted when closing has finished.
     */
    Completable closeSession(SecureSession session, boolean keepActive);
}
