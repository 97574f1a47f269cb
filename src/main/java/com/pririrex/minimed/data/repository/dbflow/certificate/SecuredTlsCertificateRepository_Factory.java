package com.pririrex.minimed.data.repository.dbflow.certificate;

import ej.d_2;

import ik.a_2;

/**
 * Builds a SecuredTlsCertificateRepository around a query factory taken from factoryProvider.
 */
public final class SecuredTlsCertificateRepository_Factory implements d_2<SecuredTlsCertificateRepository> {
  private final a_2<TlsCertificateQueryFactory> factoryProvider;

  public SecuredTlsCertificateRepository_Factory(
      a_2<TlsCertificateQueryFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SecuredTlsCertificateRepository get() {
    // Asks the provider on every call, and each get() constructs a new repository.
    return newInstance(factoryProvider.get());
  }

  public static SecuredTlsCertificateRepository_Factory create(
      a_2<TlsCertificateQueryFactory> factoryProvider) {
    return new SecuredTlsCertificateRepository_Factory(factoryProvider);
  }

  public static SecuredTlsCertificateRepository newInstance(TlsCertificateQueryFactory factory) {
    return new SecuredTlsCertificateRepository(factory);
  }
}
