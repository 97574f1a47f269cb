/*
 * Brings the stored discovery setup up to date by reading the stored CountrySelectionAction, then
 * either applying a discovery response the caller already holds or running a full discovery
 * through GdprFacade, and finally applying that country selection. Every step is chained into one
 * Completable that subscribes on the background scheduler, so nothing runs until a caller
 * subscribes. When no country selection is stored, the user is signed out through AuthService and
 * the chain still ends in an error. Other errors are logged and passed on unchanged.
 */
package com.pririrex.minimed.bl.gdpr.rediscovery

import auth.AuthService
import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction
import com.pririrex.minimed.data.syvador.model.ApiDiscovery
import com.pririrex.minimed.data.repository.TypedRepository
import dagger.Lazy as DaggerLazy
import gdpr.GdprFacade
import io.reactivex.Completable
import io.reactivex.Maybe
import org.slf4j.LoggerFactory
import app.platform.Optional2
import schedulers.SchedulerFactory

/**
 * Updates the outdated discovery configuration using the stored country selection action.
 */
class OutdatedDiscoveryConfigurationHandler(
    private val identityRepository: TypedRepository,
    private val gdprManager: DaggerLazy<GdprFacade>,
    private val authenticator: AuthService
) {
    /**
     * Outdated discovery configuration handling component
     *
     * @param alreadyLoadedDiscoveryResponseOptional previously loaded discovery config
     */
    fun handleOutdatedConfiguration(alreadyLoadedDiscoveryResponseOptional: Optional2<ApiDiscovery> = Optional2.empty()): Completable {

        // Discovery must complete before applyCountrySelection is subscribed, and both wait for
        // the stored action. The doOnError sits before onErrorResumeNext, so each failure is
        // logged once at warn level before handleMissingCountrySelection routes it.
        return getCountrySelectionAction()
            .flatMapCompletable { countrySelectionAction ->
                applyOrRediscover(alreadyLoadedDiscoveryResponseOptional)
                    .andThen(gdprManager.get().applyCountrySelection(countrySelectionAction))
                    .doOnComplete {
                        logger.debug("Discovery config update complete")
                    }
            }
            .doOnError { throwable -> logger.warn("An error occurred while updating discovery config", throwable) }
            .onErrorResumeNext { throwable -> handleMissingCountrySelection(throwable) }
            .subscribeOn(SchedulerFactory.background())
    }

    /**
     * Either apply the already loaded discovery response or perform a full rediscovery
     *
     * @param alreadyLoadedDiscoveryResponseOptional already loaded discovery response
     */
    private fun applyOrRediscover(alreadyLoadedDiscoveryResponseOptional: Optional2<ApiDiscovery>): Completable =
        if (alreadyLoadedDiscoveryResponseOptional.isPresent) {
            // The log line runs at subscription, but the applyDiscoveryResponse Completable is
            // built as soon as this method is called, with the response unwrapped from the present
            // Optional2.
            Completable.fromAction { logger.debug("Applying already loaded discovery response") }
                .andThen(gdprManager.get().applyDiscoveryResponse(alreadyLoadedDiscoveryResponseOptional.get()))
        } else {
            // An empty Optional2, which is the default argument, makes discovery run again from
            // scratch.
            Completable.fromAction { logger.debug("Performing full re-discovery") }
                .andThen(gdprManager.get().performDiscovery())
        }

    /**
     * Signs the user out when no stored country selection action is available,
     * then passes the original error on.
     */
    private fun handleMissingCountrySelection(throwable: Throwable) = (if (throwable is NoCountrySelectionActionException) {
        // Sign-out happens only in the missing-selection case. If signOut fails, its error is
        // logged at debug level and that error ends the chain instead of the original, because
        // andThen never subscribes after a failure.
        Completable.fromAction { logger.warn("Logging out user due to inability to perform re-discovery") }
            .andThen(
                authenticator.signOut()
                    .doOnComplete { logger.debug("User logged out") }
                    .doOnError { error -> logger.debug("Failed to log the user out: ", error) }
            )
    } else {
        // Any other error skips sign-out and is re-emitted unchanged by the Completable.error
        // below.
        Completable.complete()
    }).andThen(Completable.error(throwable))

    /**
     * Load persisted country action. If that's missing, fail with [NoCountrySelectionActionException].
     */
    private fun getCountrySelectionAction(): Maybe<CountrySelectionAction> =
        loadStoredCountrySelection()
            .switchIfEmpty(Maybe.error<CountrySelectionAction>(NoCountrySelectionActionException()))
            .doOnComplete { logger.warn("Updating discovery config failed due to missing CountrySelectionAction") }


    /**
     * Retrieve country selection data from the identity repository
     */
    private fun loadStoredCountrySelection(): Maybe<CountrySelectionAction> =
        identityRepository.get(CountrySelectionAction::class.java)
            .doOnSubscribe { logger.debug("Staring to update outdated system configuration") }
            .doOnSuccess { logger.debug("Retrieved stored country selection action: {}", it) }
            .doOnError { throwable -> logger.warn("Failed to retrieve stored CountrySelectionAction:", throwable) }
            .doOnComplete { logger.warn("No stored CountrySelectionAction") }

    /**
     * Its type lets handleMissingCountrySelection tell the empty read apart from other failures;
     * being inner, each instance refers to the handler that created it.
     */
    inner class NoCountrySelectionActionException : RuntimeException()

    companion object {
        /**
         * One logger, named by a fixed string, is shared by every handler instance.
         */
        private val logger = LoggerFactory.getLogger("OutdatedDiscoveryConfigurationHandler")
    }
}
