/*
 * Picks the package update service implementation from the simulated flag, which is fixed at
 * construction, and passes the given retry policy through unchanged.
 */
package pump.packaging

import app.network.retry.NetworkRetryPolicy
import app.network.retry.RetryPolicy
import app.bridarex.PackageUpdateService
import app.bridarex.PackageUpdateServiceImpl

class BridarexApiProvider(
    private val simulated: Boolean
) {

    /**
     * Only the chosen lazy is resolved with get(), so this call never creates the other
     * implementation.
     */
    fun getApi(
        bridarexApi: dagger.Lazy<PackageUpdateServiceImpl>,
        simulatedBridarexApi: dagger.Lazy<PackageManager2>
    ): PackageUpdateService = if (simulated) {
        simulatedBridarexApi.get()
    } else {
        bridarexApi.get()
    }

    fun getRetryErrorHandler(
        retryWithDelayBridarexRequestErrorHandler: NetworkRetryPolicy
    ): RetryPolicy = retryWithDelayBridarexRequestErrorHandler
}
