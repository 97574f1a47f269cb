/*
 * Supplies SecureSessionManager. get() takes a SecureSessionManagerImpl from the held provider and
 * passes it through SecureSessionModule, which returns it under the interface type.
 */
package com.pririrex.minimed.ngpsdk.securesession.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecureSessionServiceFactory implements Factory<SecureSessionManager> {
  private final Provider<SecureSessionManagerImpl> managerProvider;

  public SecureSessionServiceFactory(Provider<SecureSessionManagerImpl> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static SecureSessionServiceFactory create(
      Provider<SecureSessionManagerImpl> managerProvider) {
    return new SecureSessionServiceFactory(managerProvider);
  }

  public static SecureSessionManager provide(SecureSessionManagerImpl manager) {
    // If the module method returns null, checkNotNullFromProvides throws instead of handing a null
    // manager on.
    return Preconditions.checkNotNullFromProvides(SecureSessionModule.provideSecureSessionService(manager));
  }

  @Override
  public SecureSessionManager get() {
    return provide(managerProvider.get());
  }
}
