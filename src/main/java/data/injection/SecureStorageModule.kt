/*
 * Builds the secure repository factory from the context, then obtains the storage repository from
 * that factory, so the factory must be provided before the repository can be.
 */
package data.injection

import android.content.Context
import com.pririrex.securerepositories.SecureRepositoryFactory
import com.pririrex.securerepositories.StorageSecureRepository

class SecureStorageModule {

    fun provideSecureRepositoryFactory(context: Context): SecureRepositoryFactory
    {
        return SecureRepositoryFactory(context)
    }

    fun provideStorageSecureRepository(secureRepositoryFactory: SecureRepositoryFactory): StorageSecureRepository
    {
        return secureRepositoryFactory.createStorageSecureRepository()
    }
}
