/*
 * Builds an OutdatedDiscoveryConfigurationHandler from a TypedRepository, a GdprFacade and an
 * AuthService through ServiceModule.newDiscoveryHandler, which constructs a new handler per call.
 * The repository and AuthService are resolved immediately. The GdprFacade is handed over as a
 * Lazy, so it is only built when the handler first asks for it.
 */
package app.di3;

import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;
import com.pririrex.minimed.data.repository.TypedRepository;

import auth.AuthService;
import gdpr.GdprFacade;

public final class DiscoveryHandlerFactory implements dagger.internal.Factory<OutdatedDiscoveryConfigurationHandler> {
  private final javax.inject.Provider<TypedRepository> repositoryProvider;

  private final javax.inject.Provider<GdprFacade> queryProvider;

  private final javax.inject.Provider<AuthService> timeProvider;

  public DiscoveryHandlerFactory(javax.inject.Provider<TypedRepository> repositoryProvider,
      javax.inject.Provider<GdprFacade> queryProvider, javax.inject.Provider<AuthService> timeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.queryProvider = queryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public OutdatedDiscoveryConfigurationHandler get() {
    // DoubleCheck.lazy caches the first value it obtains, so repeated get() calls on that Lazy
    // inside one handler return one GdprFacade. Each factory call makes a new Lazy, so separate
    // handlers do not share that cache.
    return provideDiscoveryHandler(repositoryProvider.get(), dagger.internal.DoubleCheck.lazy(queryProvider), timeProvider.get());
  }

  public static DiscoveryHandlerFactory create(javax.inject.Provider<TypedRepository> repositoryProvider,
      javax.inject.Provider<GdprFacade> queryProvider, javax.inject.Provider<AuthService> timeProvider) {
    return new DiscoveryHandlerFactory(repositoryProvider, queryProvider, timeProvider);
  }

  public static OutdatedDiscoveryConfigurationHandler provideDiscoveryHandler(
      TypedRepository repositoryProvider, dagger.Lazy<GdprFacade> queryProvider,
      AuthService timeProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.newDiscoveryHandler(repositoryProvider, queryProvider, timeProvider));
  }
}
