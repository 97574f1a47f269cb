/*
 * Supplies SecuredTlsCertificateRepository instances for dependency injection: get() pulls a
 * TlsCertificateQueryFactory from the held provider and hands it to newInstance, so each call
 * builds a fresh repository. create() wraps a provider, while newInstance() lets callers construct
 * one directly from a query factory they already have.
 */
package com.pririrex.minimed.data.repository.dbflow.certificate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecuredTlsCertificateRepository_Factory implements Factory<SecuredTlsCertificateRepository> {
  private final Provider<TlsCertificateQueryFactory> factoryProvider;

  public SecuredTlsCertificateRepository_Factory(
      Provider<TlsCertificateQueryFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SecuredTlsCertificateRepository get() {
    return newInstance(factoryProvider.get());
  }

  public static SecuredTlsCertificateRepository_Factory create(
      Provider<TlsCertificateQueryFactory> factoryProvider) {
    return new SecuredTlsCertificateRepository_Factory(factoryProvider);
  }

  public static SecuredTlsCertificateRepository newInstance(TlsCertificateQueryFactory factory) {
    return new SecuredTlsCertificateRepository(factory);
  }
}
