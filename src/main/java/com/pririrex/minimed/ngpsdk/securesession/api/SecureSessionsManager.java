package com.pririrex.minimed.ngpsdk.securesession.api;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * findSession checks stored state only, while reuseSession also asks the store. Closing a session
 * deletes the stored records of every type, not just the one closed. openSecureSession with an
 * unsupported type throws immediately instead of signalling an error. Only one stored session
 * record is considered at a time.
 */
public interface SecureSessionsManager {

    /**
     * Finds the stored session of the given type.
     *
     * @return Maybe that emits the secure session ID if the stored session is opened, or completes empty.
     */
    Maybe<SecureSessionId> findSession(SecureSessionType type);

    /**
     * Get the Device token for a specific session type.
     * <p>
     * If there is no opened session of the given type, a {@link SecureSessionException} is signalled.
     *
     * @param sessionType secure session type
     *
     * @return Single that emits device token or signals an error.
     */
    Single<SecureSessionToken> getDeviceToken(SecureSessionType sessionType);

    /**
     * Opens the secure session for the {@link SecureSessionType} specified.
     * <p>
     * The started sessions are closed and the certificates are checked (enrolling the pump if needed) first.
     *
     * @return a {@link Single} which will emit the ID of the opened session or a Throwable
     */
    Single<SecureSessionId> openSecureSession(SecureSessionType sessionType);

    /**
     * Close the secure sessions of the specified type.
     *
     * @param sessionType secure session type
     *
     * @return completable that indicates the session closing success or error.
     */
    Completable closeSession(SecureSessionType sessionType);

    /**
     * Discard the stored active session data.
     *
     * @return completable that indicates whether the data was discarded successfully.
     */
    Completable discardStoredData();

    /**
     * Reuse secure session.
     * <p>
     * Calling this API will request the store to give the opened secure session if there is one and return the session ID.
     * If there is no secure session, calling this API will return empty {@link Maybe}.
     * <p>
     * User can then try to establish secure session using {@link #openSecureSession(SecureSessionType)} method.
     *
     * @param sessionType secure session type
     *
     * @return Maybe that emits secure session ID if there is existing opened secure session, or empty {@link Maybe}
     */
    Maybe<SecureSessionId> reuseSession(SecureSessionType sessionType);

}
