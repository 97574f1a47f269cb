package app.di.controller

import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.SingleTransformer

/**
 * Type-preserving transformers, one per reactive type; only completableTransformer takes no type
 * parameter.
 */
interface RxTransformers {

    fun <T> maybeTransformer(): MaybeTransformer<T, T>

    fun <T> singleTransformer(): SingleTransformer<T, T>

    fun completableTransformer(): CompletableTransformer

    fun <T> flowableTransformer(): FlowableTransformer<T, T>
}
