/*
 * Supplies SecureSessionCertificates to a Dagger graph. get() takes a CertificateManagerImpl from
 * the held provider and passes it through SecureSessionModule, which returns the same object under
 * the interface type.
 */
package com.pririrex.minimed.ngpsdk.securesession.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecureSessionApiFactory implements Factory<SecureSessionCertificates> {
  private final Provider<CertificateManagerImpl> certificateManagerProvider;

  public SecureSessionApiFactory(Provider<CertificateManagerImpl> certificateManagerProvider) {
    this.certificateManagerProvider = certificateManagerProvider;
  }

  public static SecureSessionApiFactory create(
      Provider<CertificateManagerImpl> certificateManagerProvider) {
    return new SecureSessionApiFactory(certificateManagerProvider);
  }

  public static SecureSessionCertificates provide(CertificateManagerImpl certificateManager) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null certificates object from this path.
    return Preconditions.checkNotNullFromProvides(SecureSessionModule.provideSecureSessionApi(certificateManager));
  }

  @Override
  public SecureSessionCertificates get() {
    return provide(certificateManagerProvider.get());
  }
}
