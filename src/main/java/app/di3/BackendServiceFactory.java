/*
 * Supplies BackendLifecycle. Each get() resolves a BackendSyncEngineImpl from its provider and
 * passes it through BackendModule.asBackendService, and that result is null-checked before it is
 * returned.
 */
package app.di3;

import com.pririrex.minimed.bl.backend.BackendLifecycle;
import com.pririrex.minimed.bl.backend.BackendSyncEngineImpl;

public final class BackendServiceFactory implements dagger.internal.Factory<BackendLifecycle> {
  private final javax.inject.Provider<BackendSyncEngineImpl> backendProvider;

  public BackendServiceFactory(javax.inject.Provider<BackendSyncEngineImpl> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public BackendLifecycle get() {
    return provideBackendService(backendProvider.get());
  }

  /**
   * Wraps the provider in a new factory. The provider is stored but not called, so no engine is
   * built until get() runs.
   */
  public static BackendServiceFactory create(javax.inject.Provider<BackendSyncEngineImpl> backendProvider) {
    return new BackendServiceFactory(backendProvider);
  }

  public static BackendLifecycle provideBackendService(BackendSyncEngineImpl backendProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BackendModule.asBackendService(backendProvider));
  }
}
