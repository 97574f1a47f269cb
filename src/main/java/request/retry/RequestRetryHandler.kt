/*
 * Decides, after each failed attempt, whether the request is tried again and how long to wait
 * first. It sorts the error into a fail type, looks up that type's rule in the procedure, and
 * returns either a timer, whose value starts the next attempt, or an error, which stops retrying.
 * The counters persist across calls, so one instance serves one chain of attempts.
 */
package request.retry

import com.pririrex.minimed.data.syvador.exception.SyvaDorHttpException
import com.pririrex.minimed.data.syvador.exception.SyvaDorUnknownHostException

import io.reactivex.Flowable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import org.slf4j.LoggerFactory

class RequestRetryHandler(
    private val requestProcedure: RequestProcedure
) : Function<Throwable, Flowable<Long>> {

    private var retryCount: Int = 0
    private var maxRetries: Int? = null

    private fun getRetryProcedure(requestFailType: RequestFailType) =
            requestProcedure.requestFailTypeToRetryProcedure[requestFailType] ?: RetryProcedure.NONE

    private fun scheduleRetry(retryProcedure: RetryProcedure, e: Throwable) = when {
        // retryCount has already been incremented at this point. With one retry allowed, the first
        // failure gives 1 > 1, which is false, so it waits; the second gives 2 > 1 and fails.
        maxRetries == null || retryCount > maxRetries!! -> Flowable.error(e)
        else -> Flowable.timer(retryProcedure.pauseBetweenAttemptsInSeconds, TimeUnit.SECONDS)
                .doOnComplete { logRetry(retryProcedure) }
    }

    private fun logRetry(retryProcedure: RetryProcedure) {
        LOGGER.debug("Retry #{} is applied to {} request with procedure {}.", retryCount, requestProcedure.request.name, retryProcedure)
    }

    override fun apply(throwable: Throwable): Flowable<Long> {
        val requestFailType = when (throwable) {
            is SyvaDorHttpException -> RequestFailType.fromHttpCode(throwable.code)
            is SyvaDorUnknownHostException -> RequestFailType.UNKNOWN_HOST
            else -> null
        }

        // Errors that fall into no fail type pass straight through as errors and are not counted.
        return requestFailType?.let {
            LOGGER.debug("Request '{}' has failed with '{}' fail type.", requestProcedure.request, requestFailType)

            val retryProcedure = getRetryProcedure(requestFailType)
            // The retry limit is taken from the first failure that occurs.
            if (maxRetries == null) {
                maxRetries = retryProcedure.retriesAllowed
            }

            retryCount++

            scheduleRetry(retryProcedure, throwable)
        } ?: Flowable.error(throwable)
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger("RequestRetryHandler")
    }
}
