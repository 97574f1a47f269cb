/*
 * Holds one retry rule: allowed retries, pause seconds and a pre-retry Completable; DEFAULT allows
 * no retries.
 */
package app.request

import io.reactivex.Completable

data class RetryProcedure(
    val retriesAllowed: Int,
    val pauseBetweenAttemptsInSeconds: Long,
    val preRetryAction: Completable = Completable.complete()
) {
    companion object {
        @JvmField
        val DEFAULT = RetryProcedure(retriesAllowed = 0, pauseBetweenAttemptsInSeconds = 0)
    }
}
