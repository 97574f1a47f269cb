/*
 * Builds SecureSessionManagerImpl for a Dagger graph from five providers. On each call, get()
 * resolves every provider and hands the results to the static provide method. Each call therefore
 * yields a new manager and fetches each dependency again, unless a provider caches its own value.
 * The static create and provide methods let callers build the factory or the manager directly.
 */
package com.pririrex.minimed.ngpsdk.securesession.api;

import app.pump.certificate.CertificateApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.securesession.SecureSessionEstablishmentPumpApi;
import securesession.EnrollmentApi;
import securesession.SecureSessionApi;

public final class SecureSessionManagerFactory implements Factory<SecureSessionManagerImpl> {
  private final Provider<EnrollmentApi> enrollmentApiProvider;

  /**
   * Two providers share the type SecureSessionApi, so only argument position tells them apart.
   * Swapping them in the constructor, in create or in provide still compiles.
   */
  private final Provider<SecureSessionApi> hatsApiProvider;

  private final Provider<SecureSessionApi> fotaApiProvider;

  private final Provider<CertificateApi> certificateApiProvider;

  private final Provider<SecureSessionEstablishmentPumpApi> pumpExchangeProvider;

  public SecureSessionManagerFactory(Provider<EnrollmentApi> enrollmentApiProvider,
      Provider<SecureSessionApi> hatsApiProvider, Provider<SecureSessionApi> fotaApiProvider,
      Provider<CertificateApi> certificateApiProvider, Provider<SecureSessionEstablishmentPumpApi> pumpExchangeProvider) {
    this.enrollmentApiProvider = enrollmentApiProvider;
    this.hatsApiProvider = hatsApiProvider;
    this.fotaApiProvider = fotaApiProvider;
    this.certificateApiProvider = certificateApiProvider;
    this.pumpExchangeProvider = pumpExchangeProvider;
  }

  public static SecureSessionManagerFactory create(Provider<EnrollmentApi> enrollmentApiProvider,
      Provider<SecureSessionApi> hatsApiProvider, Provider<SecureSessionApi> fotaApiProvider,
      Provider<CertificateApi> certificateApiProvider, Provider<SecureSessionEstablishmentPumpApi> pumpExchangeProvider) {
    return new SecureSessionManagerFactory(enrollmentApiProvider, hatsApiProvider, fotaApiProvider, certificateApiProvider, pumpExchangeProvider);
  }

  public static SecureSessionManagerImpl provide(EnrollmentApi enrollmentApi, SecureSessionApi hatsApi,
      SecureSessionApi fotaApi, CertificateApi certificateApi, SecureSessionEstablishmentPumpApi pumpExchange) {
    return new SecureSessionManagerImpl(enrollmentApi, hatsApi, fotaApi, certificateApi, pumpExchange);
  }

  @Override
  public SecureSessionManagerImpl get() {
    // The arguments keep the constructor's order: the first SecureSessionApi provider feeds
    // hatsApi and the second feeds fotaApi.
    return provide(enrollmentApiProvider.get(), hatsApiProvider.get(), fotaApiProvider.get(), certificateApiProvider.get(), pumpExchangeProvider.get());
  }
}
