package app.di3;

import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;

import app.request.RetryProcedures;

/**
 * Builds RetryProcedures from the outdated discovery configuration handler through
 * BackendModule.createDiscoveryHandler.
 */
public final class HandlerConfigFactory implements ej.d_2<RetryProcedures> {
  private final ik.a_2<OutdatedDiscoveryConfigurationHandler> handlerProvider;

  public HandlerConfigFactory(ik.a_2<OutdatedDiscoveryConfigurationHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public RetryProcedures get() {
    // The handler is fetched from its provider on each call.
    return provideHandlerConfig(handlerProvider.get());
  }

  public static HandlerConfigFactory create(
      ik.a_2<OutdatedDiscoveryConfigurationHandler> handlerProvider) {
    return new HandlerConfigFactory(handlerProvider);
  }

  public static RetryProcedures provideHandlerConfig(
      OutdatedDiscoveryConfigurationHandler handlerProvider) {
    return ej.g_2.f(BackendModule.createDiscoveryHandler(handlerProvider));
  }
}
