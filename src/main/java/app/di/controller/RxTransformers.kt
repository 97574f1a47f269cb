package app.di.controller

import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.SingleTransformer

/**
 * Type-preserving transformers, one per reactive type; only flowableTransformer takes no type
 * parameter.
 */
interface RxTransformers {

    fun <T> singleTransformer(): MaybeTransformer<T, T>

    fun <T> observableTransformer(): SingleTransformer<T, T>

    fun flowableTransformer(): CompletableTransformer

    fun <T> maybeTransformer(): FlowableTransformer<T, T>
}
