/*
 * Runs a repeating consent check for the signed-in user. A stream of timer ticks is filtered by
 * authentication, a validation flag and connectivity, and each tick that passes fetches the
 * consent status under a wake lock and stores it. Every tick schedules the next check on the
 * shared timer id before any filtering, so the cycle continues whether or not a check runs. Ending
 * the stream cancels that timer.
 */
package app.di.session

import app.syvador.periodic.InternetConnectionChecker
import app.platform.Clock
import app.timer.TimerManager
import auth.AuthService
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.data.syvador.model.UserConsentStatus
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils
import consent.ValidationPhase
import gdpr.GdprFacade
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.slf4j.LoggerFactory

class ConsentStatusMonitor(
    private val authenticator: AuthService,
    private val gdprManager: GdprFacade,
    private val systemTimerManager: TimerManager,
    private val localTimeProvider: Clock,
    private val internetConnectionChecker: InternetConnectionChecker,
    private val identityRepository: TypedRepository,
    private val consentsCheckWakeLock: ConsentsCheckWakeLock,
    private val parametersForTesting: ParametersForTesting
) {

    /**
     * A tick is dropped when the user is not authenticated, when isValidationPerformed emits true,
     * or when there is no connection. A failed fetch becomes an empty result inside
     * fetchConsentStatus, so only errors from the other steps reach the final handler. That
     * handler ends the stream quietly, and the upstream doFinally then cancels the timer.
     */
    fun observeUserConsentStatus(): Observable<UserConsentStatus> =
        observeScheduledConsentsCheck()
            .filter {
                authenticator.isAuthenticated().also { isAuthenticated ->
                    LOGGER.debug("User is authenticated: {}.", isAuthenticated)
                }
            }
            .flatMapSingle { gdprManager.isValidationPerformed() }
            .doOnNext { LOGGER.debug("Consents validation is in progress: {}.", it) }
            .filter { !it }
            .filter {
                internetConnectionChecker.isInternetConnected().also { connected ->
                    LOGGER.debug("Internet connection is available: {}", connected)
                }
            }
            .flatMapMaybe { fetchConsentStatus() }
            .doOnError { LOGGER.error("Unexpected error occurred: ", it) }
            .onErrorResumeNext(Observable.empty())

    /**
     * The wake lock is taken before the status request and released in doFinally, which runs on
     * success, error or disposal. Errors are logged and then completed as empty, so one failed
     * check does not stop later ones.
     */
    private fun fetchConsentStatus(): Maybe<UserConsentStatus> =
        Single.fromCallable { consentsCheckWakeLock.acquire() }
            .flatMap { gdprManager.getUserConsentStatus() }
            .flatMap { userConsentStatus ->
                saveConsentStatus(userConsentStatus).andThen(Single.just(userConsentStatus))
            }
            .doOnSuccess { LOGGER.debug("Handled user consent status: {}.", it) }
            .doOnError { LOGGER.error("Cannot handle consent status: ", it) }
            .doFinally { consentsCheckWakeLock.release() }
            .toMaybe()
            .onErrorComplete()

    /**
     * The status is stored first. Only ACCEPTED updates the user consents and then marks COMPLETED; any other status
     * marks INTERRUPTED.
     */
    private fun saveConsentStatus(userConsentStatus: UserConsentStatus): Completable =
        identityRepository.add(userConsentStatus)
            .flatMapCompletable {
                if (userConsentStatus == UserConsentStatus.ACCEPTED) {
                    gdprManager.updateUserConsents()
                        .andThen(gdprManager.onValidationPhase(ValidationPhase.COMPLETED))
                } else {
                    LOGGER.debug("User not confirmed some user consent.")
                    gdprManager.onValidationPhase(ValidationPhase.INTERRUPTED)
                }
            }

    /**
     * The start time is read when this method is called, not at subscription, because Single.just
     * takes a value that is already computed. startWith yields one tick at once, and each timer
     * emission repeats that same start time.
     */
    private fun observeScheduledConsentsCheck(): Observable<Unit> =
        Single.just(localTimeProvider.getElapsedRealtime())
            .flatMapObservable { firstCheckTimeSinceBootMs ->
                systemTimerManager
                    .observe(CONSENTS_CHECK_TIMER_ID).toObservable()
                    .map { firstCheckTimeSinceBootMs }
                    .startWith(firstCheckTimeSinceBootMs)
            }
            .map { scheduleConsentsCheck(it) }
            .doFinally { cancelScheduledConsentsCheck() }

    /**
     * Example with the one-hour delay of 3,600,000 ms: the checks started at 1,000 and it is now
     * 8,201,000. The elapsed time is 8,200,000, its remainder is 1,000,000, and the delay is
     * 2,600,000, so the check lands at 10,801,000, three full intervals after the start. On the
     * first tick the elapsed time is 0, which gives a full interval.
     */
    private fun scheduleConsentsCheck(firstCheckTimeSinceBootMs: Long) {
        val millisSinceBoot = localTimeProvider.getElapsedRealtime()
        // Keeps the checks aligned to the interval counted from the first check.
        val delayMillis = getConsentsCheckDelayMillis().let { consentsCheckDelay ->
            consentsCheckDelay - (millisSinceBoot - firstCheckTimeSinceBootMs) % consentsCheckDelay
        }
        LOGGER.debug(
            "Schedule consents check in {} seconds at {}.",
            TimeUnit.MILLISECONDS.toSeconds(delayMillis),
            DateTimeUtils.formatIso8601(
                localTimeProvider.getCurrentTimeMillis() + delayMillis,
                localTimeProvider.getTimeZone()
            )
        )
        systemTimerManager.schedule(delayMillis, CONSENTS_CHECK_TIMER_ID)
    }

    private fun cancelScheduledConsentsCheck() {
        LOGGER.debug("Cancel scheduled consents check.")
        systemTimerManager.cancel(CONSENTS_CHECK_TIMER_ID)
    }

    /**
     * A positive consentsCheckDelay is read as seconds, so 30 becomes 30,000 ms. Zero or a
     * negative value falls back to one hour.
     */
    private fun getConsentsCheckDelayMillis(): Long =
        parametersForTesting.consentsCheckDelay
            .takeIf { it > 0 }
            ?.let { TimeUnit.SECONDS.toMillis(it) }
            ?: DEFAULT_CHECK_DELAY_MILLIS

    companion object {
        private val LOGGER = LoggerFactory.getLogger(ConsentStatusMonitor::class.java.simpleName)
        private const val CONSENTS_CHECK_TIMER_ID = "SCHEDULED_CONSENTS_CHECK_TIMER_ID"

        private val DEFAULT_CHECK_DELAY_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
