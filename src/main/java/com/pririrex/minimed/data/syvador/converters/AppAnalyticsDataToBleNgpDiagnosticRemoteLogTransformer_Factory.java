package com.pririrex.minimed.data.syvador.converters;

import ej.d_2;

import ik.a_2;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

/**
 * Holds sources for the dependencies rather than the dependencies themselves, and pulls from them
 * again on every get().
 */
public final class AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory implements d_2<AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer> {
  private final a_2<Clock> localTimeProvider;

  private final a_2<EnvironmentInfoProvider> infoProvider;

  public AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory(
      a_2<Clock> localTimeProvider, a_2<EnvironmentInfoProvider> infoProvider) {
    this.localTimeProvider = localTimeProvider;
    this.infoProvider = infoProvider;
  }

  /**
   * Every call builds a new transformer; nothing is cached here.
   */
  @Override
  public AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer get() {
    return newInstance(localTimeProvider.get(), infoProvider.get());
  }

  public static AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory create(
      a_2<Clock> localTimeProvider, a_2<EnvironmentInfoProvider> infoProvider) {
    return new AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory(localTimeProvider, infoProvider);
  }

  /**
   * The transformer's constructor is package-private. This static method is the way to build one
   * directly from a Clock and an EnvironmentInfoProvider.
   */
  public static AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer newInstance(
      Clock localTimeProvider, EnvironmentInfoProvider infoProvider) {
    return new AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer(localTimeProvider, infoProvider);
  }
}
