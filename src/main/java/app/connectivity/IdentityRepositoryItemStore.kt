/*
 * Adapts the storage Repository interface to a TypedRepository by forwarding delete, add and get
 * unchanged. The underlying repository is resolved lazily, so it is created only on the first
 * call.
 */
package app.connectivity

import com.pririrex.minimed.data.repository.TypedRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import storage.Repository

class IdentityRepositoryItemStore(
    private val identityRepositoryLazy: Lazy<TypedRepository>
) : Repository {
    override fun <T> delete(itemType: Class<T>): Completable =
        identityRepositoryLazy.value.delete(itemType)

    override fun <T> add(item: T): Single<T> =
        identityRepositoryLazy.value.add(item)

    override fun <T> get(itemType: Class<T>): Maybe<T> =
        identityRepositoryLazy.value.get(itemType)
}
