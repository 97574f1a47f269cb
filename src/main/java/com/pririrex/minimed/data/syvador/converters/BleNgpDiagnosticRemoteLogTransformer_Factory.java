package com.pririrex.minimed.data.syvador.converters;

import ej.d_2;

import ik.a_2;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

/**
 * Holds dependency sources and reads them afresh on each get(). Every call yields a new
 * transformer.
 */
public final class BleNgpDiagnosticRemoteLogTransformer_Factory implements d_2<BleNgpDiagnosticRemoteLogTransformer> {
  private final a_2<Clock> localTimeProvider;

  private final a_2<EnvironmentInfoProvider> infoProvider;

  public BleNgpDiagnosticRemoteLogTransformer_Factory(a_2<Clock> localTimeProvider,
      a_2<EnvironmentInfoProvider> infoProvider) {
    this.localTimeProvider = localTimeProvider;
    this.infoProvider = infoProvider;
  }

  @Override
  public BleNgpDiagnosticRemoteLogTransformer get() {
    return newInstance(localTimeProvider.get(), infoProvider.get());
  }

  public static BleNgpDiagnosticRemoteLogTransformer_Factory create(
      a_2<Clock> localTimeProvider, a_2<EnvironmentInfoProvider> infoProvider) {
    return new BleNgpDiagnosticRemoteLogTransformer_Factory(localTimeProvider, infoProvider);
  }

  /**
   * Builds directly from ready dependencies, since the transformer's constructor is
   * package-private.
   */
  public static BleNgpDiagnosticRemoteLogTransformer newInstance(Clock localTimeProvider,
      EnvironmentInfoProvider infoProvider) {
    return new BleNgpDiagnosticRemoteLogTransformer(localTimeProvider, infoProvider);
  }
}
