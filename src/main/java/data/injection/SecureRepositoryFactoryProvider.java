/*
 * Obtains a SecureRepositoryFactory for a Context from SecureStorageModule through a static
 * method; the abstract class keeps no providers or state.
 */
package data.injection;

import android.content.Context;

import com.pririrex.securerepositories.SecureRepositoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SecureRepositoryFactoryProvider implements Factory<SecureRepositoryFactory> {
  public static SecureRepositoryFactory provide(SecureStorageModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSecureRepositoryFactory(context));
  }
}
