package integration.adapters

import com.pririrex.minimed.data.repository.TypedRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import storage.Repository

/**
 * Each Repository call goes straight through to the same-named TypedRepository call. The typed repository
 * is resolved on the first call.
 */
class IdentityRepositoryAdapter(
    private val identityRepository: Lazy<TypedRepository>
) : Repository {
    override fun <T> delete(itemType: Class<T>): Completable = identityRepository.value.delete(itemType)

    override fun <T> add(item: T): Single<T> = identityRepository.value.add(item)

    override fun <T> get(itemType: Class<T>): Maybe<T> = identityRepository.value.get(itemType)
}
