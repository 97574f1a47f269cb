package app.injection2

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import io.reactivex.Single
import com.google.android.gms.security.ProviderInstaller
import org.slf4j.LoggerFactory

/**
 * Updates Google Play services security provider.
 *
 * Checks if the Google Play services security provider is up to date.
 * If it is not, this class will try to install updates.
 */
class SecurityProviderUpdater(private val context: Context) {
    /**
     * Starts as a non-INSTALLED status so that the first call always runs the check.
     */
    private var lastResult: CheckResult = CheckResult(Status.RESOLVABLE_ERROR)

    /**
     * errorCode stays -1 unless the result was built from a Play services exception.
     */
    data class CheckResult(val status: Status, val errorCode: Int = -1)

    enum class Status {
        INSTALLED,
        RESOLVABLE_ERROR,
        UNRESOLVABLE_ERROR
    }

    /**
     * Checks Google Play services security provider.
     *
     * @return A [Single] that emits the current state of the Play services security provider.
     */
    fun checkInstallation(): Single<CheckResult> {
        // Only an INSTALLED result is reused. Any error result makes the next call run the check
        // again.
        return if (lastResult.status != Status.INSTALLED) {
            // Every failure is logged before it is mapped. lastResult is written only after
            // mapping, so an unmapped error leaves the previous result in place.
            Single.fromCallable { checkForUpdates() }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnError { logger.debug("Installing provider updates failed: ", it) }
                    .doOnSuccess { logger.debug("Provider updates successfully/already installed") }
                    .onErrorResumeNext(this::toCheckResult)
                    .doOnSuccess { lastResult = it }
        } else {
            Single.just(lastResult)
        }
    }

    private fun checkForUpdates(): CheckResult {
        logger.debug("Checking play services provider for updates")
        // If this call throws, toCheckResult maps the exception. If it returns normally, the
        // provider counts as installed.
        ProviderInstaller.installIfNeeded(context)
        return CheckResult(Status.INSTALLED)
    }

    private fun toCheckResult(e: Throwable): Single<CheckResult> {
        return when (e) {
            is GooglePlayServicesNotAvailableException -> {
                Single.just(CheckResult(Status.UNRESOLVABLE_ERROR, e.errorCode))
            }
            is GooglePlayServicesRepairableException -> {
                Single.just(CheckResult(Status.RESOLVABLE_ERROR, e.connectionStatusCode))
            }
            else -> {
                // Other exceptions stay errors, so the subscriber receives them and lastResult is
                // not changed.
                Single.error(e)
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger("GooglePlayServicesSecurityProviderUpdater")
    }
}
