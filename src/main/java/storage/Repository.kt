package storage

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * get and delete take only a Class, so entries are looked up by type.
 */
interface Repository {
    fun <T> add(item: T): Single<T>

    fun <T> get(type: Class<T>): Maybe<T>

    fun <T> delete(type: Class<T>): Completable
}
