package app.di5

import com.pririrex.minimed.data.repository.KeyedRepository
import com.pririrex.minimed.data.repository.TypedRepository

/**
 * Provides access to repository dependencies.
 */
interface RepositoryProvider {

    /**
     * Provides access to the pump repository.
     */
    val pumpRepository: KeyedRepository

    /**
     * Provides access to the identity repository.
     */
    val identityRepository: TypedRepository
}
