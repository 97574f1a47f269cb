package app.network.retry

import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.MaybeTransformer
import io.reactivex.SingleTransformer
import java.io.IOException
import java.util.concurrent.TimeUnit.SECONDS
import java.util.concurrent.atomic.AtomicInteger

/**
 * Meant to catch network errors, and retry the operation after a delay of 5 seconds.
 * The third network error is emitted instead of being retried.
 */
class NetworkRetryPolicy : RetryPolicy {

    /*
     * An error is a network error if it or any of its causes is an [IOException].
     */
    private fun Throwable?.isNetworkError(): Boolean = when (this) {
        // Recursion ends at the root cause, whose cause is null.
        null -> false
        is IOException -> true
        else -> cause.isNetworkError()
    }

    /*
     * Network errors are retried after 5 seconds, the third one is emitted.
     * Any other error resets the counter and is emitted at once.
     */
    private fun Flowable<Throwable>.retryOnError(): Flowable<Throwable> {
        // Created per call, so each retryWhen subscription counts its own errors.
        val attemptCounter = AtomicInteger()
        return flatMap {
            if (it.isNetworkError()) {
                // Counter values 0 and 1 retry after 5 seconds; 2, the third network error, is
                // emitted.
                when (attemptCounter.getAndIncrement()) {
                    2 -> Flowable.error<Throwable>(it)
                    else -> Flowable.just(it).delay(5L, SECONDS)
                }
            } else {
                // A non-network error resets the count and is emitted, ending the retries.
                attemptCounter.set(0)
                Flowable.error<Throwable>(it)
            }
        }
    }

    override fun <T> maybeTransformer(): MaybeTransformer<T, T> =
        MaybeTransformer { upstream -> upstream.retryWhen { errors -> errors.retryOnError() } }

    override fun completableTransformer(): CompletableTransformer =
        CompletableTransformer { upstream -> upstream.retryWhen { errors -> errors.retryOnError() } }

    override fun <T> singleTransformer(): SingleTransformer<T, T> =
        SingleTransformer { upstream -> upstream.retryWhen { errors -> errors.retryOnError() } }

    companion object
}
