package app.network.retry

import io.reactivex.CompletableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.SingleTransformer

/**
 * Contains a group of methods that define a retry policy
 */
interface RetryPolicy {

    /**
     * Provide a operator that will determine how the Maybe will retry.
     * @return [MaybeTransformer] that will add retry policy to the Maybe.
     */
    fun <T> maybeTransformer(): MaybeTransformer<T, T>

    /**
     * Provide a operator that will determine how the Completable will retry.
     * @return [CompletableTransformer] that will add retry policy to the Completable.
     */
    fun completableTransformer(): CompletableTransformer

    /**
     * Provide a operator that will determine how the Single will retry.
     * @return [SingleTransformer] that will add retry policy to the Single.
     */
    fun <T> singleTransformer(): SingleTransformer<T, T>
}
