/*
 * Builds a new pair of Lazy wrappers on each get() and lets ServiceModule.selectService resolve
 * exactly one of them. It picks the simulated session service when the module's flag is true and
 * the secure session service when the flag is false.
 */
package app.di3;

import securesession.SecureSessionApi;
import securesession.SecureSessionService;
import service.SimulatedSessionService;

/**
 * Supplies SecureSessionApi: SimulatedSessionService when the module's simulation flag is set,
 * SecureSessionService otherwise.
 */
public final class SelectedServiceFactory implements dagger.internal.Factory<SecureSessionApi> {
  /**
   * Holds the flag that decides the branch; a module created with false routes every request made
   * here to primaryServiceProvider.
   */
  private final ServiceModule module;

  private final javax.inject.Provider<SecureSessionService> primaryServiceProvider;

  /**
   * Resolved only when simulation is on. In the other case this provider's get() is never called,
   * so this factory creates no SimulatedSessionService.
   */
  private final javax.inject.Provider<SimulatedSessionService> fallbackServiceProvider;

  public SelectedServiceFactory(ServiceModule module,
      javax.inject.Provider<SecureSessionService> primaryServiceProvider,
      javax.inject.Provider<SimulatedSessionService> fallbackServiceProvider) {
    this.module = module;
    this.primaryServiceProvider = primaryServiceProvider;
    this.fallbackServiceProvider = fallbackServiceProvider;
  }

  @Override
  public SecureSessionApi get() {
    return provideSelectedService(module, dagger.internal.DoubleCheck.lazy(primaryServiceProvider), dagger.internal.DoubleCheck.lazy(fallbackServiceProvider));
  }

  public static SelectedServiceFactory create(ServiceModule module,
      javax.inject.Provider<SecureSessionService> primaryServiceProvider,
      javax.inject.Provider<SimulatedSessionService> fallbackServiceProvider) {
    return new SelectedServiceFactory(module, primaryServiceProvider, fallbackServiceProvider);
  }

  public static SecureSessionApi provideSelectedService(ServiceModule module,
      dagger.Lazy<SecureSessionService> primaryServiceProvider,
      dagger.Lazy<SimulatedSessionService> fallbackServiceProvider) {
    // A null from the chosen service makes checkNotNullFromProvides throw a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.selectService(primaryServiceProvider, fallbackServiceProvider));
  }
}
