package com.pririrex.minimed.ngpsdk.securesession.api;

import ej.d_2;
import ej.g_2;

import ik.a_2;

/**
 * Supplies SecureSessionCertificates by passing a CertificateManagerImpl through
 * SecureSessionModule.provideSecureSessionApi.
 */
public final class SecureSessionApiFactory implements d_2<SecureSessionCertificates> {
  private final a_2<CertificateManagerImpl> certificateManagerProvider;

  public SecureSessionApiFactory(a_2<CertificateManagerImpl> certificateManagerProvider) {
    this.certificateManagerProvider = certificateManagerProvider;
  }

  public static SecureSessionApiFactory create(
      a_2<CertificateManagerImpl> certificateManagerProvider) {
    return new SecureSessionApiFactory(certificateManagerProvider);
  }

  /**
   * The module returns the manager itself, so no new object is created by this step.
   */
  public static SecureSessionCertificates provide(CertificateManagerImpl certificateManager) {
    return g_2.f(SecureSessionModule.provideSecureSessionApi(certificateManager));
  }

  @Override
  public SecureSessionCertificates get() {
    return provide(certificateManagerProvider.get());
  }
}
