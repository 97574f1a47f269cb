/*
 * Dagger factory for the diagnostic-log transformer, holding providers for its clock and
 * environment info. get asks both providers for values and passes them to newInstance, which calls
 * the package-private constructor. Each get call therefore returns a new transformer, and create
 * just wraps the two providers in a new factory.
 */
package com.pririrex.minimed.data.syvador.converters;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

public final class BleNgpDiagnosticRemoteLogTransformer_Factory implements Factory<BleNgpDiagnosticRemoteLogTransformer> {
  private final Provider<Clock> localTimeProvider;

  private final Provider<EnvironmentInfoProvider> infoProvider;

  public BleNgpDiagnosticRemoteLogTransformer_Factory(Provider<Clock> localTimeProvider,
      Provider<EnvironmentInfoProvider> infoProvider) {
    this.localTimeProvider = localTimeProvider;
    this.infoProvider = infoProvider;
  }

  @Override
  public BleNgpDiagnosticRemoteLogTransformer get() {
    return newInstance(localTimeProvider.get(), infoProvider.get());
  }

  public static BleNgpDiagnosticRemoteLogTransformer_Factory create(
      Provider<Clock> localTimeProvider, Provider<EnvironmentInfoProvider> infoProvider) {
    return new BleNgpDiagnosticRemoteLogTransformer_Factory(localTimeProvider, infoProvider);
  }

  public static BleNgpDiagnosticRemoteLogTransformer newInstance(Clock localTimeProvider,
      EnvironmentInfoProvider infoProvider) {
    return new BleNgpDiagnosticRemoteLogTransformer(localTimeProvider, infoProvider);
  }
}
