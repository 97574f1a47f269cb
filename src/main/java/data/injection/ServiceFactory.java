/*
 * Binds AnalyticsManager to AppAnalyticsManager by passing the provided implementation to
 * CommonModule.bindConfigurator and returning its result.
 */
package data.injection;

import app.analytics.AnalyticsManager;
import app.analytics.AppAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<AnalyticsManager> {
  private final CommonModule module;

  private final Provider<AppAnalyticsManager> appAnalyticsManagerProvider;

  public ServiceFactory(
      CommonModule module, Provider<AppAnalyticsManager> appAnalyticsManagerProvider) {
    this.module = module;
    this.appAnalyticsManagerProvider = appAnalyticsManagerProvider;
  }

  public static ServiceFactory create(
      CommonModule module, Provider<AppAnalyticsManager> appAnalyticsManagerProvider) {
    return new ServiceFactory(module, appAnalyticsManagerProvider);
  }

  public static AnalyticsManager provide(
      CommonModule module, AppAnalyticsManager appAnalyticsManager) {
    // Whatever bindConfigurator returns is injected as the AnalyticsManager, and a null return
    // throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.bindConfigurator(appAnalyticsManager));
  }

  @Override
  public AnalyticsManager get() {
    // The implementation is fetched on each call, and any sharing is left to that provider's
    // scope.
    return provide(module, appAnalyticsManagerProvider.get());
  }
}
