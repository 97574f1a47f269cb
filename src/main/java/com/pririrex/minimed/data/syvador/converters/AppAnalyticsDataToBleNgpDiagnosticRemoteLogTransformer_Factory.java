/*
 * Dagger factory that builds the analytics-data log transformer from a clock provider and an
 * environment info provider. get asks both providers for values on every call and hands them to
 * newInstance, so each get returns a new transformer. create only wraps the two providers in a new
 * factory.
 */
package com.pririrex.minimed.data.syvador.converters;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

public final class AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory implements Factory<AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer> {
  private final Provider<Clock> localTimeProvider;

  private final Provider<EnvironmentInfoProvider> infoProvider;

  public AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory(
      Provider<Clock> localTimeProvider, Provider<EnvironmentInfoProvider> infoProvider) {
    this.localTimeProvider = localTimeProvider;
    this.infoProvider = infoProvider;
  }

  @Override
  public AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer get() {
    // Whether the clock and environment objects are shared between transformers depends on each
    // provider's own scoping, not on this factory.
    return newInstance(localTimeProvider.get(), infoProvider.get());
  }

  public static AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory create(
      Provider<Clock> localTimeProvider, Provider<EnvironmentInfoProvider> infoProvider) {
    return new AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory(localTimeProvider, infoProvider);
  }

  public static AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer newInstance(
      Clock localTimeProvider, EnvironmentInfoProvider infoProvider) {
    // The transformer's constructor is package-private, so this public static method is the way to
    // build one with explicit dependencies.
    return new AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer(localTimeProvider, infoProvider);
  }
}
