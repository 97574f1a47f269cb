/*
 * Manages a FOTA secure session and its device token for the pump: session state (ACQUIRED,
 * RELEASED or UNDEFINED) is kept in identityRepository, and the token value is cached in
 * deviceTokenRepository. observeSerialNumber acquires a token and marks the state ACQUIRED.
 * startUpdate and finishUpdate both mark it RELEASED, but only startUpdate also closes the
 * session. connectPump drops the cached token, and disconnectPump also wipes the stored state and
 * the manager's data. Each public method returns an Rx chain whose steps run in sequence, so a
 * failing step skips every later one.
 */
package fota.securesession

import app.di.controller.EvreBexStatus
import app.pump.settings.SecureTokenStorage
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.pump.ngpsdk.support.temp.SecureSessionState
import com.pririrex.minimed.fota.bl.pump.ngpsdk.support.temp.SecureSessionState.ACQUIRED
import com.pririrex.minimed.fota.bl.pump.ngpsdk.support.temp.SecureSessionState.RELEASED
import com.pririrex.minimed.fota.bl.pump.ngpsdk.support.temp.SecureSessionState.UNDEFINED
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionId
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionToken
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionType
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.slf4j.LoggerFactory

class SecureSessionProviderImpl(
    private val secureSessionsManager: SecureSessionsManager,
    private val identityRepository: TypedRepository,
    private val deviceTokenRepository: SecureTokenStorage
) : EvreBexStatus {

    /**
     * Check if the session is open and return its ID.
     */
    private fun fetchExistingSession() =
        secureSessionsManager.reuseSession(SecureSessionType.FOTA)
            .doOnSuccess { LOGGER.debug("Existing secure session: $it.") }
            .doOnComplete(::logNoExistingSession)
            .doOnError { LOGGER.warn("Error checking secure session: {" + it.message) }

    private fun logNoExistingSession() {
        LOGGER.debug("No existing secure session.")
    }

    /**
     * Check if the session is open and return its ID and attempt to fetch the cached token.
     */
    private fun fetchCachedToken(): Maybe<SecureSessionToken> =
        fetchExistingSession()
            .flatMap {
                // Reached only when a session already exists, and its ID is ignored. A cached
                // token is reused if present; otherwise a new one is obtained from the manager and
                // cached.
                fetchDeviceToken()
                    .doOnComplete { LOGGER.debug("No cached token for existing session.") }
                    .switchIfEmpty(openSessionAndToken())
                    .toMaybe()
            }

    /**
     * The session is closed before RELEASED is saved, so a failed close leaves the stored state
     * unchanged.
     */
    override fun startUpdate(): Completable =
        closeSession()
            .andThen(saveSessionState(RELEASED))
            .doOnComplete(::logClosedSession)

    private fun closeSession(): Completable =
        secureSessionsManager.closeSession(SecureSessionType.FOTA)

    private fun logClosedSession() {
        LOGGER.info("Closed the secure session.")
    }

    /**
     * Fetch an existing session and open a new one if not available.
     */
    private fun fetchSessionToken() =
        fetchExistingSession()
            .switchIfEmpty(openSession())
            .flatMap { openSessionAndToken() }

    /**
     * Open a new secure session.
     */
    private fun openSession(): Single<SecureSessionId> =
        secureSessionsManager.openSecureSession(SecureSessionType.FOTA)
            .doOnSuccess { LOGGER.debug("Opened secure session: $it.") }
            .doOnError { LOGGER.warn("Error opening secure session: " + it.message + ".") }

    /**
     * Reopen a new secure session and obtain the corresponding session token.
     */
    private fun reopenSession(): Single<SecureSessionToken> = openSession().flatMap { openSessionAndToken() }

    /**
     * Asks the manager for the FOTA device token and writes its value to the cache before emitting
     * it, so a failed write fails the whole Single.
     */
    private fun openSessionAndToken(): Single<SecureSessionToken> =
        secureSessionsManager.getDeviceToken(SecureSessionType.FOTA)
            .flatMap(::storeDeviceToken)
            .doOnSuccess { LOGGER.debug("Obtained device token: $it") }
            .doOnError { LOGGER.warn("Error obtaining device token: " + it.message + ".") }

    /**
     * Empty when nothing is cached; otherwise the stored raw value is wrapped back into a
     * SecureSessionToken.
     */
    private fun fetchDeviceToken(): Maybe<SecureSessionToken> =
        deviceTokenRepository.read().map(::SecureSessionToken)

    /**
     * Emits the same token only after the write completes.
     */
    private fun storeDeviceToken(token: SecureSessionToken): Single<SecureSessionToken> =
        deviceTokenRepository.write(token.value).toSingle { token }

    /**
     * Only the stored state changes; the session itself is left open.
     */
    override fun finishUpdate(): Completable =
        saveSessionState(RELEASED)
            .doOnComplete(::logReleasedSession)

    private fun logReleasedSession() {
        LOGGER.info("Released the secure session.")
    }

    override fun observeSerialNumber(): Single<String> =
        loadSessionState()
            .flatMap { state ->
                LOGGER.debug("Acquiring the secure session, state is $state.")
                // Example: with UNDEFINED or RELEASED stored, an existing session plus a cached
                // token is reused. With ACQUIRED stored, a new session and token are always
                // obtained.
                val tokenQuery =
                    if (state != ACQUIRED) {
                        // fetchCachedToken ends empty only when no session exists, because its
                        // inner switchIfEmpty supplies a token otherwise; only then does
                        // reopenSession run.
                        fetchCachedToken().switchIfEmpty(reopenSession())
                    } else {
                        LOGGER.debug("Will not reuse the existing session.")
                        reopenSession()
                    }
                // ACQUIRED is saved only after a token is obtained, and the token is emitted after
                // the save. An error on either step skips the rest.
                tokenQuery.flatMap { deviceToken ->
                    return@flatMap saveSessionState(ACQUIRED).andThen(Single.just(deviceToken))
                }.map { it.value }
            }
            .doOnSuccess { LOGGER.info("Acquired the secure session.") }

    /**
     * Falls back to UNDEFINED when no state has been stored yet.
     */
    private fun loadSessionState(): Single<SecureSessionState> =
        identityRepository.get(SecureSessionState::class.java)
            .toSingle(UNDEFINED)

    /**
     * Keeps only completion or error from the add call and drops its result.
     */
    private fun saveSessionState(state: SecureSessionState): Completable =
        identityRepository.add(state).ignoreElement()

    /**
     * Returns the cached token value without looking at the session state. When nothing is cached,
     * it reuses or opens a session and then fetches and caches a fresh token.
     */
    override fun observeFirmwareVersion(): Single<String> =
        fetchDeviceToken()
            .doOnSuccess { LOGGER.info("Returned cached device token: $it") }
            .doOnComplete { LOGGER.debug("Will obtain a new device token.") }
            .switchIfEmpty(fetchSessionToken().doOnSuccess { LOGGER.info("Returned new device token: $it") })
            .map { it.value }

    /**
     * State is deleted first, then the manager data is discarded, then the token is cleared. A
     * failure stops the later steps.
     */
    override fun disconnectPump(): Completable =
        identityRepository.delete(SecureSessionState::class.java)
            .andThen(secureSessionsManager.discardStoredData())
            .andThen(deviceTokenRepository.clear())
            .doOnComplete(::logDiscardedData)
            .doOnError { LOGGER.warn("Failed to discard stored data: " + it.message) }

    private fun logDiscardedData() {
        LOGGER.debug("Discarded stored data.")
    }

    /**
     * Clears only the cached token, so the next token request fetches a fresh one.
     */
    override fun connectPump(): Completable =
        deviceTokenRepository.clear()
            .doOnComplete(::logInvalidatedToken)
            .doOnError { LOGGER.warn("Failed to invalidated the cached device token: " + it.message + ".") }

    private fun logInvalidatedToken() {
        LOGGER.debug("Invalidated the cached device token.")
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger("FotaSecureSessionProviderImpl")
    }
}
