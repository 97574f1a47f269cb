package app.devices

import app.errors.ThrowableMapper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable

/**
 * Errors never reach the subscriber: onErrorReturn turns any failure into DataResult.Failure with
 * the mapper's category, then the stream ends.
 */
internal fun <T> Flowable<out T>.toResultObservable(
    throwableMapper: ThrowableMapper
): Flowable<DataResult<T>> = map<DataResult<T>> { DataResult.Success(it) }
    .onErrorReturn { DataResult.Failure(throwableMapper.map(it)) }

/**
 * Completion becomes one Success(Unit); a failure becomes Error instead.
 */
internal fun Completable.toResultCompletable(
    throwableMapper: ThrowableMapper
): Single<DataResult<Unit>> = toSingle<DataResult<Unit>> { DataResult.Success(Unit) }
    .onErrorReturn { DataResult.Failure(throwableMapper.map(it)) }

internal fun <T> Single<out T>.toResultSingle(
    throwableMapper: ThrowableMapper
): Single<DataResult<T>> = map<DataResult<T>> { DataResult.Success(it) }
    .onErrorReturn { DataResult.Failure(throwableMapper.map(it)) }
