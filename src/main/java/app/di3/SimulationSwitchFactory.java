/*
 * Dagger factory for AuthService whose choice is made by BackendModule.chooseSessionSource from
 * the module's simulated flag. On each get() the candidate providers are wrapped in fresh
 * DoubleCheck lazies and passed along. Only the one the module dereferences is constructed, so an
 * unselected authenticator's dependencies are never built.
 */
package app.di3;

import app.syvador.factory.FakeAuthenticator;
import auth.AuthService;
import auth.DefaultAuthService;
import com.pririrex.minimed.bl.backend.simulation.SimulatedAuthenticator;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SimulationSwitchFactory implements Factory<AuthService> {
  /**
   * Holds the simulated flag that decides, on each get(), between the simulated authenticator and
   * the default one.
   */
  private final BackendModule module;

  private final Provider<DefaultAuthService> defaultAuthServiceProvider;

  private final Provider<SimulatedAuthenticator> simulatedAuthenticatorProvider;

  private final Provider<FakeAuthenticator> fakeAuthenticatorProvider;

  public SimulationSwitchFactory(
      BackendModule module,
      Provider<DefaultAuthService> defaultAuthServiceProvider,
      Provider<SimulatedAuthenticator> simulatedAuthenticatorProvider,
      Provider<FakeAuthenticator> fakeAuthenticatorProvider) {
    this.module = module;
    this.defaultAuthServiceProvider = defaultAuthServiceProvider;
    this.simulatedAuthenticatorProvider = simulatedAuthenticatorProvider;
    this.fakeAuthenticatorProvider = fakeAuthenticatorProvider;
  }

  public static SimulationSwitchFactory create(
      BackendModule module,
      Provider<DefaultAuthService> defaultAuthServiceProvider,
      Provider<SimulatedAuthenticator> simulatedAuthenticatorProvider,
      Provider<FakeAuthenticator> fakeAuthenticatorProvider) {
    return new SimulationSwitchFactory(module, defaultAuthServiceProvider, simulatedAuthenticatorProvider, fakeAuthenticatorProvider);
  }

  public static AuthService provideSessionSource(
      BackendModule instance,
      Lazy<DefaultAuthService> prodProvider,
      Lazy<SimulatedAuthenticator> simulatedProvider,
      Lazy<FakeAuthenticator> fakeProvider) {
    // A null from chooseSessionSource throws NullPointerException here rather than reaching code
    // that injects AuthService.
    return Preconditions.checkNotNullFromProvides(
        instance.chooseSessionSource(prodProvider, simulatedProvider, fakeProvider));
  }

  @Override
  public AuthService get() {
    // Lazies are created on each call, so within one call a candidate is built at most once;
    // repeated get() calls rely on the providers for reuse.
    return provideSessionSource(
        module,
        DoubleCheck.lazy(defaultAuthServiceProvider),
        DoubleCheck.lazy(simulatedAuthenticatorProvider),
        DoubleCheck.lazy(fakeAuthenticatorProvider));
  }
}
