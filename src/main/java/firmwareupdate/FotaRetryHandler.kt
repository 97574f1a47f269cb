/*
 * Wraps Flowable, Maybe and Single streams so that an invalid device token error reconnects the
 * pump and then resubscribes the upstream once. Each transformer first replaces the error with
 * connectPump followed by the same error. retry then reruns the whole wrapped chain, but only when
 * the cause chain holds the token exception.
 */
package firmwareupdate

import com.pririrex.minimed.bridarex.api.InvalidDeviceTokenException
import app.di.controller.EvreBexStatus
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function

/**
 * Handles invalid device token errors: when one is found in an error's cause chain,
 * the session provider's Completable runs first and the upstream is retried once.
 */
class FotaRetryHandler(
        private val fotaSecureSessionProvider: EvreBexStatus
) {
    /**
     * Example: the first attempt fails with a wrapper around InvalidDeviceTokenException,
     * connectPump completes, the error is re-emitted, retry resubscribes and the second attempt
     * succeeds. If the second attempt fails the same way, the pump reconnects again and the error
     * reaches the subscriber.
     */
    fun <T> flowableRetryTransformer() = FlowableTransformer<T, T> { upstream ->
        upstream.onErrorResumeNext(Function<Throwable, Flowable<T>> { recoverFlowable(it) })
                .retry(RETRY_COUNT) { it.isInvalidTokenInChain() }
    }

    /**
     * If connectPump fails, its error replaces the original one and is retried only when it also
     * carries the token exception.
     */
    private fun <T> recoverFlowable(error: Throwable): Flowable<T> = when {
        error.isInvalidTokenInChain() -> {
            fotaSecureSessionProvider.connectPump()
                    .andThen(Flowable.error(error))
        }
        else -> Flowable.error(error)
    }

    fun <T> maybeRetryTransformer() = MaybeTransformer<T, T> { upstream ->
        upstream.onErrorResumeNext(Function<Throwable, Maybe<T>> { recoverMaybe(it) })
                .retry(RETRY_COUNT) { it.isInvalidTokenInChain() }
    }

    private fun <T> recoverMaybe(error: Throwable): Maybe<T> = when {
        error.isInvalidTokenInChain() -> {
            fotaSecureSessionProvider.connectPump()
                    .andThen(Maybe.error(error))
        }
        else -> Maybe.error(error)
    }

    fun <T> singleRetryTransformer() = SingleTransformer<T, T> { upstream ->
        upstream.onErrorResumeNext(Function<Throwable, Single<T>> {
            when {
                it.isInvalidTokenInChain() -> fotaSecureSessionProvider.connectPump()
                        .andThen(Single.error(it))
                else -> Single.error(it)
            }
        }).retry(RETRY_COUNT) { it.isInvalidTokenInChain() }
    }

    /**
     * Follows cause links recursively until a token exception is found or cause is null.
     */
    private fun Throwable.isInvalidTokenInChain(): Boolean =
            isInvalidDeviceToken() || cause?.isInvalidTokenInChain() ?: false

    private fun Throwable.isInvalidDeviceToken(): Boolean = this is InvalidDeviceTokenException

    companion object {
        /**
         * One retry means at most two subscriptions to the upstream.
         */
        private const val RETRY_COUNT = 1L
    }
}
