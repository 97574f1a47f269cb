package com.pririrex.minimed.ngpsdk.securesession.api;

import ej.d_2;
import ej.g_2;

import ik.a_2;

/**
 * Exposes SecureSessionManagerImpl as SecureSessionManager through
 * SecureSessionModule.provideSecureSessionService.
 */
public final class SecureSessionServiceFactory implements d_2<SecureSessionManager> {
  private final a_2<SecureSessionManagerImpl> managerProvider;

  public SecureSessionServiceFactory(a_2<SecureSessionManagerImpl> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static SecureSessionServiceFactory create(
      a_2<SecureSessionManagerImpl> managerProvider) {
    return new SecureSessionServiceFactory(managerProvider);
  }

  /**
   * The module hands back the same manager; only its declared type changes.
   */
  public static SecureSessionManager provide(SecureSessionManagerImpl manager) {
    return g_2.f(SecureSessionModule.provideSecureSessionService(manager));
  }

  @Override
  public SecureSessionManager get() {
    return provide(managerProvider.get());
  }
}
