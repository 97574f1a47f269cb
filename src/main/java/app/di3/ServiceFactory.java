/*
 * Dagger factory for PumpListener. get() fetches an AnalyticsCollectorProxy and passes it to
 * AppModule.toSessionSettings, which returns the same proxy typed as PumpListener.
 */
package app.di3;

import analytics2.AnalyticsCollectorProxy;
import app.pump.callback.PumpListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<PumpListener> {
  private final AppModule module;

  private final Provider<AnalyticsCollectorProxy> analyticsCollectorProxyProvider;

  public ServiceFactory(
      AppModule module, Provider<AnalyticsCollectorProxy> analyticsCollectorProxyProvider) {
    this.module = module;
    this.analyticsCollectorProxyProvider = analyticsCollectorProxyProvider;
  }

  public static ServiceFactory create(
      AppModule module, Provider<AnalyticsCollectorProxy> analyticsCollectorProxyProvider) {
    return new ServiceFactory(module, analyticsCollectorProxyProvider);
  }

  /**
   * The module method returns its argument unchanged, so the listener and the proxy are one
   * object; the null check still throws if the provider yields null.
   */
  public static PumpListener provideService(AppModule instance, AnalyticsCollectorProxy analyticsCollectorProxy) {
    return Preconditions.checkNotNullFromProvides(instance.toSessionSettings(analyticsCollectorProxy));
  }

  @Override
  public PumpListener get() {
    return provideService(module, analyticsCollectorProxyProvider.get());
  }
}
