/*
 * Dagger factory for BackendApi that leaves the real-versus-simulated choice to
 * BackendModule.chooseBackend. Each get() wraps the stored providers in fresh DoubleCheck lazies,
 * so only the implementation the module selects is created. The choice is made again on every call
 * rather than cached here.
 */
package app.di3;

import app.syvador.factory.FakeBackendApi;
import com.pririrex.minimed.bl.backend.BackendApi;
import com.pririrex.minimed.bl.backend.BackendImpl;
import com.pririrex.minimed.bl.backend.simulation.SimulatedBackend;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackendSwitchFactory implements Factory<BackendApi> {
  /**
   * Carries the simulated flag, whose value decides which provider is resolved.
   */
  private final BackendModule module;

  private final Provider<BackendImpl> backendImplProvider;

  private final Provider<SimulatedBackend> simulatedBackendProvider;

  private final Provider<FakeBackendApi> fakeBackendApiProvider;

  public BackendSwitchFactory(
      BackendModule module,
      Provider<BackendImpl> backendImplProvider,
      Provider<SimulatedBackend> simulatedBackendProvider,
      Provider<FakeBackendApi> fakeBackendApiProvider) {
    this.module = module;
    this.backendImplProvider = backendImplProvider;
    this.simulatedBackendProvider = simulatedBackendProvider;
    this.fakeBackendApiProvider = fakeBackendApiProvider;
  }

  public static BackendSwitchFactory create(
      BackendModule module,
      Provider<BackendImpl> backendImplProvider,
      Provider<SimulatedBackend> simulatedBackendProvider,
      Provider<FakeBackendApi> fakeBackendApiProvider) {
    return new BackendSwitchFactory(module, backendImplProvider, simulatedBackendProvider, fakeBackendApiProvider);
  }

  public static BackendApi provideBackend(
      BackendModule instance,
      Lazy<BackendImpl> backendImplProvider,
      Lazy<SimulatedBackend> simulatedBackendProvider,
      Lazy<FakeBackendApi> fakeBackendApiProvider) {
    // A null returned by chooseBackend is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.chooseBackend(
            backendImplProvider, simulatedBackendProvider, fakeBackendApiProvider));
  }

  @Override
  public BackendApi get() {
    // New Lazy wrappers on each call mean a provider is resolved at most once within this call;
    // any reuse across calls comes from the providers themselves.
    return provideBackend(
        module,
        DoubleCheck.lazy(backendImplProvider),
        DoubleCheck.lazy(simulatedBackendProvider),
        DoubleCheck.lazy(fakeBackendApiProvider));
  }
}
