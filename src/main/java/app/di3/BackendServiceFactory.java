package app.di3;

import com.pririrex.minimed.bl.backend.BackendLifecycle;
import com.pririrex.minimed.bl.backend.BackendSyncEngineImpl;

/**
 * Exposes BackendSyncEngineImpl under its BackendLifecycle type through
 * BackendModule.asBackendService.
 */
public final class BackendServiceFactory implements ej.d_2<BackendLifecycle> {
  private final ik.a_2<BackendSyncEngineImpl> backendProvider;

  public BackendServiceFactory(ik.a_2<BackendSyncEngineImpl> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public BackendLifecycle get() {
    // Each call fetches the engine from its provider before handing it over.
    return provideBackendService(backendProvider.get());
  }

  public static BackendServiceFactory create(ik.a_2<BackendSyncEngineImpl> backendProvider) {
    return new BackendServiceFactory(backendProvider);
  }

  public static BackendLifecycle provideBackendService(BackendSyncEngineImpl backendProvider) {
    return ej.g_2.f(BackendModule.asBackendService(backendProvider));
  }
}
