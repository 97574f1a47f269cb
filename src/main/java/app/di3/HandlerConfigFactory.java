/*
 * Supplies RetryProcedures from an OutdatedDiscoveryConfigurationHandler. get() resolves the
 * handler, BackendModule.createDiscoveryHandler turns it into the result, and that result is
 * null-checked.
 */
package app.di3;

import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;

import app.request.RetryProcedures;

public final class HandlerConfigFactory implements dagger.internal.Factory<RetryProcedures> {
  private final javax.inject.Provider<OutdatedDiscoveryConfigurationHandler> handlerProvider;

  public HandlerConfigFactory(javax.inject.Provider<OutdatedDiscoveryConfigurationHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public RetryProcedures get() {
    // The handler is resolved eagerly on every call, before BackendModule is consulted. Its type
    // is the one DiscoveryHandlerFactory produces.
    return provideHandlerConfig(handlerProvider.get());
  }

  public static HandlerConfigFactory create(
      javax.inject.Provider<OutdatedDiscoveryConfigurationHandler> handlerProvider) {
    return new HandlerConfigFactory(handlerProvider);
  }

  public static RetryProcedures provideHandlerConfig(
      OutdatedDiscoveryConfigurationHandler handlerProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BackendModule.createDiscoveryHandler(handlerProvider));
  }
}
