package app.di3;

import session.SessionService;
import session.SessionServiceImpl;
import session.SimulatedSessionService;

/**
 * Supplies SessionService: SimulatedSessionService when the module's simulation flag is set,
 * SessionServiceImpl otherwise.
 */
public final class SelectedServiceFactory implements dagger.internal.Factory<SessionService> {
  private final ServiceModule module;

  private final javax.inject.Provider<SessionServiceImpl> primaryServiceProvider;

  private final javax.inject.Provider<SimulatedSessionService> fallbackServiceProvider;

  public SelectedServiceFactory(ServiceModule module,
      javax.inject.Provider<SessionServiceImpl> primaryServiceProvider,
      javax.inject.Provider<SimulatedSessionService> fallbackServiceProvider) {
    this.module = module;
    this.primaryServiceProvider = primaryServiceProvider;
    this.fallbackServiceProvider = fallbackServiceProvider;
  }

  @Override
  public SessionService get() {
    // The providers go in wrapped, so selectService fetches only the implementation it returns.
    return provideSelectedService(module, dagger.internal.DoubleCheck.lazy(primaryServiceProvider), dagger.internal.DoubleCheck.lazy(fallbackServiceProvider));
  }

  public static SelectedServiceFactory create(ServiceModule module,
      javax.inject.Provider<SessionServiceImpl> primaryServiceProvider,
      javax.inject.Provider<SimulatedSessionService> fallbackServiceProvider) {
    return new SelectedServiceFactory(module, primaryServiceProvider, fallbackServiceProvider);
  }

  public static SessionService provideSelectedService(ServiceModule module,
      dagger.Lazy<SessionServiceImpl> primaryServiceProvider,
      dagger.Lazy<SimulatedSessionService> fallbackServiceProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.selectService(primaryServiceProvider, fallbackServiceProvider));
  }
}
