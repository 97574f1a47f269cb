package app.di3;

import session.SessionService;
import session.SessionServiceImpl;
import session.SimulatedSessionService;

/**
 * Supplies SessionService: SimulatedSessionService when the module's simulation flag is set,
 * SessionServiceImpl otherwise.
 */
public final class SelectedServiceFactory implements ej.d_2<SessionService> {
  private final ServiceModule module;

  private final ik.a_2<SessionServiceImpl> primaryServiceProvider;

  private final ik.a_2<SimulatedSessionService> fallbackServiceProvider;

  public SelectedServiceFactory(ServiceModule module,
      ik.a_2<SessionServiceImpl> primaryServiceProvider,
      ik.a_2<SimulatedSessionService> fallbackServiceProvider) {
    this.module = module;
    this.primaryServiceProvider = primaryServiceProvider;
    this.fallbackServiceProvider = fallbackServiceProvider;
  }

  @Override
  public SessionService get() {
    // The providers go in wrapped, so selectService fetches only the implementation it returns.
    return provideSelectedService(module, ej.c_2.a(primaryServiceProvider), ej.c_2.a(fallbackServiceProvider));
  }

  public static SelectedServiceFactory create(ServiceModule module,
      ik.a_2<SessionServiceImpl> primaryServiceProvider,
      ik.a_2<SimulatedSessionService> fallbackServiceProvider) {
    return new SelectedServiceFactory(module, primaryServiceProvider, fallbackServiceProvider);
  }

  public static SessionService provideSelectedService(ServiceModule module,
      bj.a_2<SessionServiceImpl> primaryServiceProvider,
      bj.a_2<SimulatedSessionService> fallbackServiceProvider) {
    return ej.g_2.f(module.selectService(primaryServiceProvider, fallbackServiceProvider));
  }
}
