/*
 * Supplies TlsCertificateQueryFactory instances for injection without needing any inputs; get()
 * and newInstance() each build a new query factory. create() returns one shared factory object,
 * held in a nested class so it is made on first use.
 */
package com.pririrex.minimed.data.repository.dbflow.certificate;

import dagger.internal.Factory;

public final class TlsCertificateQueryFactory_Factory implements Factory<TlsCertificateQueryFactory> {
  @Override
  public TlsCertificateQueryFactory get() {
    return newInstance();
  }

  public static TlsCertificateQueryFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TlsCertificateQueryFactory newInstance() {
    return new TlsCertificateQueryFactory();
  }

  private static final class InstanceHolder {
    private static final TlsCertificateQueryFactory_Factory INSTANCE = new TlsCertificateQueryFactory_Factory();
  }
}
