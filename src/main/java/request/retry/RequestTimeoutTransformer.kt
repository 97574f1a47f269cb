/*
 * Adds a per-attempt timeout to a Single and retries its failures according to a RequestProcedure.
 */
package request.retry

import com.pririrex.minimed.bl.backend.requestsprocedure.RequestTimeoutException

import io.reactivex.Single
import io.reactivex.SingleTransformer

import java.util.concurrent.TimeUnit

object RequestTimeoutTransformer {

    /**
     * The timeout comes before retryWhen, so each new attempt gets its own time window. The
     * handler is created inside the retryWhen function, so its counters start fresh for each
     * subscription.
     */
    private fun <T> applyTimeout(requestProcedure: RequestProcedure, upstream: Single<T>) = upstream
            .timeout(requestProcedure.timeoutInSeconds, TimeUnit.SECONDS, Single.error(RequestTimeoutException()))
            .retryWhen { it.concatMap(RequestRetryHandler(requestProcedure)) }

    fun <T> createTransformer(requestProcedure: RequestProcedure): SingleTransformer<T, T> = SingleTransformer { applyTimeout(requestProcedure, it) }
}
