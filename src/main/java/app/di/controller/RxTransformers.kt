package app.di.controller

import io.reactivex.h0_2
import io.reactivex.h_2
import io.reactivex.p_2
import io.reactivex.v_2

/**
 * Type-preserving transformers, one per reactive type; only flowableTransformer takes no type
 * parameter.
 */
interface RxTransformers {

    fun <T> singleTransformer(): v_2<T, T>

    fun <T> observableTransformer(): h0_2<T, T>

    fun flowableTransformer(): h_2

    fun <T> maybeTransformer(): p_2<T, T>
}
