/*
 * Dagger factory for AppAnalyticsTracker. get() fetches an AnalyticsCollectorProxy and returns it
 * through AppModule.toSessionService, which returns its argument unchanged.
 */
package app.di3;

import analytics2.AnalyticsCollectorProxy;
import analytics2.AppAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory implements Factory<AppAnalyticsTracker> {
  private final AppModule module;

  private final Provider<AnalyticsCollectorProxy> analyticsCollectorProxyProvider;

  public SessionFactory(
      AppModule module, Provider<AnalyticsCollectorProxy> analyticsCollectorProxyProvider) {
    this.module = module;
    this.analyticsCollectorProxyProvider = analyticsCollectorProxyProvider;
  }

  public static SessionFactory create(
      AppModule module, Provider<AnalyticsCollectorProxy> analyticsCollectorProxyProvider) {
    return new SessionFactory(module, analyticsCollectorProxyProvider);
  }

  /**
   * Because toSessionService returns its argument, the tracker is the proxy object itself. Whether
   * it is the same object as the PumpListener from ServiceFactory follows from the proxy
   * provider's scoping.
   */
  public static AppAnalyticsTracker provideSessionService(
      AppModule instance, AnalyticsCollectorProxy analyticsCollectorProxy) {
    return Preconditions.checkNotNullFromProvides(instance.toSessionService(analyticsCollectorProxy));
  }

  @Override
  public AppAnalyticsTracker get() {
    return provideSessionService(module, analyticsCollectorProxyProvider.get());
  }
}
