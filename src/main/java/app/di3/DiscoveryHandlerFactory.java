package app.di3;

import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;
import com.pririrex.minimed.data.repository.TypedRepository;

import auth.AuthService;
import gdpr.GdprFacade;

/**
 * Builds the outdated discovery configuration handler. Field names do not match their content:
 * timeProvider holds AuthService and queryProvider holds GdprFacade.
 */
public final class DiscoveryHandlerFactory implements ej.d_2<OutdatedDiscoveryConfigurationHandler> {
  private final ik.a_2<TypedRepository> repositoryProvider;

  private final ik.a_2<GdprFacade> queryProvider;

  private final ik.a_2<AuthService> timeProvider;

  public DiscoveryHandlerFactory(ik.a_2<TypedRepository> repositoryProvider,
      ik.a_2<GdprFacade> queryProvider, ik.a_2<AuthService> timeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.queryProvider = queryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public OutdatedDiscoveryConfigurationHandler get() {
    // The repository and AuthService are fetched now; the GdprFacade is passed wrapped, so
    // obtaining it is left to the handler.
    return provideDiscoveryHandler(repositoryProvider.get(), ej.c_2.a(queryProvider), timeProvider.get());
  }

  public static DiscoveryHandlerFactory create(ik.a_2<TypedRepository> repositoryProvider,
      ik.a_2<GdprFacade> queryProvider, ik.a_2<AuthService> timeProvider) {
    return new DiscoveryHandlerFactory(repositoryProvider, queryProvider, timeProvider);
  }

  public static OutdatedDiscoveryConfigurationHandler provideDiscoveryHandler(
      TypedRepository repositoryProvider, bj.a_2<GdprFacade> queryProvider,
      AuthService timeProvider) {
    return ej.g_2.f(ServiceModule.newDiscoveryHandler(repositoryProvider, queryProvider, timeProvider));
  }
}
