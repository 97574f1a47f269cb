/*
 * Checks on a schedule whether the discovery configuration the server returns differs from the
 * stored one, and passes the new one to the handler when it does. start() ticks at once and then
 * every 60 minutes. Each tick runs a chain: the user must be authenticated, the device must have
 * internet, the wake lock is taken, then the stored and remote configurations are loaded, compared
 * and handed on if they differ. A new tick disposes a check that has not finished. stop() disposes
 * the subscription that start() made.
 */
package app.discovery

import app.syvador.periodic.InternetConnectionChecker
import auth.AuthService
import com.pririrex.minimed.bl.backend.BackendApi2
import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler
import com.pririrex.minimed.data.syvador.model.ApiDiscovery
import com.pririrex.minimed.data.syvador.model.ApiDiscoveryData
import com.pririrex.minimed.data.repository.TypedRepository
import app.platform.Optional2
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class OutdatedDiscoveryConfigurationMonitor(
    private val outdatedDiscoveryConfigurationHandler: OutdatedDiscoveryConfigurationHandler,
    private val realTimeScheduler: Scheduler,
    private val backendProxy: BackendApi2,
    private val authenticator: AuthService,
    private val internetConnectionChecker: InternetConnectionChecker,
    private val identityRepository: TypedRepository,
    private val periodicDiscoveryCheckWakeLock: DiscoveryConfigurationCheckWakeLock
) {
    private fun applyConnectivityGate(chain: Completable): CompletableSource {
        // isAuthenticated is read when the chain is subscribed. The filter turns false into an
        // empty Maybe, so flatMapCompletable completes without ever running discoveryCheck.
        val authenticatedCheck = Single.fromCallable { this.authenticator.isAuthenticated }.doOnSuccess { logger.debug("User authenticated: {}", it) }.filter { it }
        return chain.andThen(authenticatedCheck.flatMapCompletable { this.discoveryCheck() })
    }

    private fun discoveryCheck(): CompletableSource {
        // The wake lock is taken only once internet is available. Maybe.defer delays the
        // repository read and the backend call until then. doFinally calls release whether the
        // chain completes, fails or is disposed by a newer tick. Errors are logged here and then
        // passed on to onErrorComplete in start().
        return this.waitForInternet().doOnComplete { logger.debug("Internet connection available") }.andThen(Completable.fromCallable { this.periodicDiscoveryCheckWakeLock.acquire() }).andThen(Maybe.defer { loadStoredAndRemoteDiscovery() }).compose(mapApiDiscovery()).doOnSuccess { logger.debug("Applying updated discovery config") }.flatMapCompletable { this.outdatedDiscoveryConfigurationHandler.handleOutdatedConfiguration(it) }.doOnError { logger.warn("Failed to complete discovery config check", it) }.doFinally { this.periodicDiscoveryCheckWakeLock.release() }
    }

    private fun loadStoredAndRemoteDiscovery(): Maybe<StoredAndLoadedApiDiscoveryResponseContainer> {
        val storedDiscovery = this.identityRepository[ApiDiscoveryData::class.java].map(ApiDiscoveryData::apiDiscovery)
        // zipWith emits only if both sides emit. When nothing is stored, the result is empty, so
        // no comparison runs and the handler is not called.
        return storedDiscovery.zipWith(this.backendProxy.discover().toMaybe(), BiFunction<ApiDiscovery, ApiDiscovery, StoredAndLoadedApiDiscoveryResponseContainer> { storedDiscoveryResponse: ApiDiscovery, loadedDiscoveryResponse: ApiDiscovery ->
            StoredAndLoadedApiDiscoveryResponseContainer(
                storedDiscoveryResponse,
                loadedDiscoveryResponse
            )
        })
    }

    private fun compareDiscovery(storedDiscoveryResponse: ApiDiscovery, loadedDiscoveryResponse: ApiDiscovery): Single<Boolean> {
        val f: (Boolean?) -> Unit = { changed: Boolean? ->
            logger.debug("Discovery response changed on the server: {}", changed)
        }
        // Uses the equals of ApiDiscovery. It emits true when the stored and loaded responses
        // differ.
        return Single.just(storedDiscoveryResponse != loadedDiscoveryResponse).doOnSuccess { changed: Boolean? ->
            f.invoke(changed)
        }
    }

    private data class StoredAndLoadedApiDiscoveryResponseContainer(val storedDiscoveryResponse: ApiDiscovery, val loadedDiscoveryResponse: ApiDiscovery)

    /**
     * An unchanged pair is filtered out, so the Maybe completes empty and skips the handler. A
     * changed pair yields Optional2 of the loaded response.
     */
    private fun mapApiDiscovery(): MaybeTransformer<StoredAndLoadedApiDiscoveryResponseContainer, Optional2<ApiDiscovery>> = MaybeTransformer { observable: Maybe<StoredAndLoadedApiDiscoveryResponseContainer> ->
        observable.flatMap { container: StoredAndLoadedApiDiscoveryResponseContainer ->
            compareDiscovery(container.storedDiscoveryResponse, container.loadedDiscoveryResponse).filter { it }.map { container.loadedDiscoveryResponse }.map { Optional2.of(it) }
        }
    }

    private fun waitForInternet(): Completable {
        // Completes on the first true value; false values are only logged. If the source ends
        // without ever emitting true, firstElement is empty and ignoreElement still completes, so
        // the chain goes on.
        return this.internetConnectionChecker.observeInternetConnection().doOnNext { _ ->
            logger.debug(
                "Waiting for/checking internet connectivity to proceed"
            )
        }.filter { it }.firstElement().ignoreElement()
    }

    private fun connectivityTransformer(): CompletableTransformer = CompletableTransformer { upstream: Completable ->
        this.applyConnectivityGate(
            upstream
        )
    }

    // Checks hourly; a new tick cancels a check that is still running.
    fun start() {
        // The initial delay of 0 runs the first check at once. Each tick's work moves to the io
        // scheduler before switchMapCompletable runs it.
        val disposable = Observable.interval(0L, 60L, TimeUnit.MINUTES, this.realTimeScheduler).observeOn(io.reactivex.schedulers.Schedulers.io()).switchMapCompletable {
            // onErrorComplete keeps a failed check from ending the interval, so later ticks still
            // run.
            Completable.fromAction { logger.debug("Checking discovery config for updates") }.compose(connectivityTransformer()).onErrorComplete().doOnDispose { logger.debug("Cancelling previous discovery config check") }.doOnComplete { logger.debug("Finished discovery config check") }
        }.subscribe({ }, { e -> logger.warn("Unexpected error occurred", e) })
        this.disposable = disposable
    }

    private var disposable: Disposable? = null
    fun stop() {
        // Does nothing if start() was never called.
        this.disposable?.dispose()
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger("OutdatedDiscoveryConfigurationMonitor")
    }
}
