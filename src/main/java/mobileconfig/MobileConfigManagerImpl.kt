/*
 * Works out whether the current mobile configuration is compatible by checking it against approved
 * configurations. When the device is online these are fetched from the backend, and otherwise they
 * are read from the local repository. observeCompatibility drives the work: each connectivity
 * value picks either the fetch path or the repository path. The fetch path filters, evaluates and
 * stores the fresh configs, and on any error it falls back to the repository. Stored configs stay
 * valid for seven days after their load date; expired or unreadable ones are deleted and a default
 * status is emitted.
 */
package mobileconfig

import com.pririrex.minimed.bl.backend.BackendApi2
import com.pririrex.minimed.data.syvador.model.MobileApprovedConfigurations
import com.pririrex.minimed.data.repository.TypedRepository
import app.compat.SupportStatusEvaluator
import app.syvador.periodic.InternetConnectionChecker
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Calendar
import mobileconfig.MobileCompatibilityChecker.CompatibilityStatus
import mobileconfig.MobileCompatibilityChecker.CompatibilityStatus.NO_INTERNET
import mobileconfig.MobileCompatibilityChecker.CompatibilityStatus.SERVER_ERROR
import org.slf4j.LoggerFactory

class MobileConfigManagerImpl(
    private val repository: TypedRepository,
    private val backend: BackendApi2,
    private val connectionChecker: InternetConnectionChecker,
    private val validAppVersionConfigurationsFilter: ValidAppVersionConfigurationsFilter,
    private val mobileConfigCompatibilityChecker: SupportStatusEvaluator
) : MobileCompatibilityChecker {

    private fun getCompatibilityFromSavedConfigs(mobileConfiguration: MobileConfiguration): Single<CompatibilityStatus> {
        // The status is emitted only once storeConfigs succeeds. A failure in the fetch, filter,
        // evaluation or store sends control to the repository path with SERVER_ERROR as the
        // default.
        return fetchWhitelistConfigs()
            .compose(validAppVersionConfigurationsFilter)
            .flatMap { mobileConfigs ->
                Single.fromCallable { mobileConfigCompatibilityChecker.apply(mobileConfigs, mobileConfiguration) }
                    .flatMap { status -> storeConfigs(mobileConfigs).map { status } }
            }
            .doOnError { error ->
                LOG.error(
                    "Failed to get compatibility status from new mobile approved configurations: ",
                    error
                )
            }
            .onErrorResumeNext { getCompatibilityFromRepo(mobileConfiguration, SERVER_ERROR) }
    }

    /**
     * An empty repository gives defaultCompatibility through toSingle. Expired configs or any read
     * or evaluation error delete the stored configs and also give defaultCompatibility.
     */
    private fun getCompatibilityFromRepo(mobileConfiguration: MobileConfiguration, defaultCompatibility: CompatibilityStatus): Single<CompatibilityStatus> {
        return getApprovedConfigsFromRepo()
            .flatMap {
                // Expiry is turned into an error so that onErrorResumeNext deletes the stale
                // configs, instead of them only being skipped.
                if (isExpired(it)) {
                    Maybe.error<MobileApprovedConfigurations>(IllegalArgumentException("Stored approved mobile configs are expired!"))
                } else {
                    Maybe.just(it)
                }
            }
            .map { mobileConfigCompatibilityChecker.apply(it, mobileConfiguration) }
            .toSingle(defaultCompatibility)
            .doOnError { error ->
                LOG.warn(
                    "Failed to get compatibility status from saved mobile approved configurations: ",
                    error
                )
            }
            .onErrorResumeNext { deleteStoredConfigs().andThen(Single.just(defaultCompatibility)) }
    }

    private fun getApprovedConfigsFromRepo(): Maybe<MobileApprovedConfigurations> {
        // The Maybe succeeds with the stored configs, completes empty when nothing is stored, or
        // errors. Both the fallback path and isRefreshNeeded depend on this.
        return repository.get(MobileApprovedConfigurations::class.java)
            .doOnSuccess { LOG.debug("Approved mobile configurations are retrieved from repo.") }
            .doOnComplete { LOG.debug("No approved mobile configurations in repo.") }
            .doOnError { LOG.debug("Cannot get approved mobile configurations from repo.") }
    }

    private fun isExpired(configurations: MobileApprovedConfigurations): Boolean {
        val calendarExpiry = Calendar.getInstance()
        // For example, configs loaded on 1 March at 10:00 expire on 8 March at 10:00. Only a time
        // strictly after that counts as expired, so the exact instant is still valid.
        calendarExpiry.time = configurations.dateLoaded
        calendarExpiry.add(Calendar.DATE, EXPIRATION_PERIOD_DAYS)
        val calendarNow = Calendar.getInstance()
        return calendarNow.after(calendarExpiry)
    }

    private fun deleteStoredConfigs(): Completable {
        return repository.delete(MobileApprovedConfigurations::class.java)
            .doOnComplete { LOG.debug("Expired approved mobile configurations removed from repo.") }
    }

    private fun fetchWhitelistConfigs(): Single<MobileApprovedConfigurations> {
        return backend.getMobileApprovedConfigurations(OPERATING_SYSTEM_ANDROID, WHITELIST_TYPE)
            .doOnSuccess { LOG.debug("Retrieved approved mobile configurations: {}.", it) }
            .doOnError {
                LOG.warn("Failed to retrieve approved mobile configurations from SyvaDor: ", it)
            }
    }

    private fun storeConfigs(configurations: MobileApprovedConfigurations): Single<MobileApprovedConfigurations> {
        return repository.add(configurations)
            .doOnSuccess { LOG.debug("Approved mobile configurations are stored.") }
            .doOnError { LOG.error("Failed to store approved mobile configurations!") }
    }

    override fun observeCompatibility(
        currentMobileConfiguration: MobileConfiguration
    ): Flowable<CompatibilityStatus> {
        // switchMapSingle drops a check that is still running when connectivity changes, so only
        // the latest connection state yields a status. Because of takeUntil, the stream emits the
        // first status that is not NO_INTERNET and then completes.
        return connectionChecker.observeInternetConnection()
            .doOnNext { LOG.debug("Internet connection available: {}", it) }
            .switchMapSingle {
                if (it) {
                    getCompatibilityFromSavedConfigs(currentMobileConfiguration)
                } else {
                    getCompatibilityFromRepo(currentMobileConfiguration, NO_INTERNET)
                }
            }
            // Keep following connectivity changes only while the status is NO_INTERNET.
            .takeUntil { it != NO_INTERNET }
            .doOnNext { LOG.debug("Mobile compatibility status: {}.", it) }
            .doOnError { LOG.error("Cannot get mobile compatibility status: {}", it) }
    }

    /**
     * The result comes only from the stored configs' expiry check, and an empty repository gives
     * false. A repository error is passed on, because toSingle does not catch it.
     */
    override fun isRefreshNeeded(): Single<Boolean> {
        return getApprovedConfigsFromRepo()
            .map { configurations -> !isExpired(configurations) }
            .toSingle(false)
    }

    private val OPERATING_SYSTEM_ANDROID = "android"
    /**
     * isExpired adds this many calendar days to dateLoaded to get the expiry moment.
     */
    private val EXPIRATION_PERIOD_DAYS = 7
    private val WHITELIST_TYPE = "whitelist"

    companion object {
        private val LOG = LoggerFactory.getLogger("MobileApprovedConfigurationsManagerImpl")
    }
}
