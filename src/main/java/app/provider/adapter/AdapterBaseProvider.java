/*
 * Supplies a ServiceLifecycle by resolving a BackendServiceWrapperImpl and passing it to
 * ComponentAdapter.provideServiceLifecycle. That method returns the same object, typed as
 * ServiceLifecycle. get() does the lookup, and the static provide() does the adapter call plus the
 * null check.
 */
package app.provider.adapter;

import dagger.internal.Preconditions;

import app.firmwareupdate.BackendServiceWrapperImpl;

public final class AdapterBaseProvider implements dagger.internal.Factory<app.firmwareupdate.ServiceLifecycle> {
  private final ComponentAdapter adapter;

  private final javax.inject.Provider<BackendServiceWrapperImpl> sourceProvider;

  public AdapterBaseProvider(ComponentAdapter adapter,
      javax.inject.Provider<BackendServiceWrapperImpl> sourceProvider) {
    this.adapter = adapter;
    this.sourceProvider = sourceProvider;
  }

  public static AdapterBaseProvider create(ComponentAdapter adapter,
      javax.inject.Provider<BackendServiceWrapperImpl> sourceProvider) {
    return new AdapterBaseProvider(adapter, sourceProvider);
  }

  public static app.firmwareupdate.ServiceLifecycle provide(ComponentAdapter adapter,
      BackendServiceWrapperImpl source) {
    // A null wrapper comes back unchanged from provideServiceLifecycle, so
    // checkNotNullFromProvides throws a NullPointerException here instead of passing null on.
    return Preconditions.checkNotNullFromProvides(adapter.provideServiceLifecycle(source));
  }

  @Override
  public app.firmwareupdate.ServiceLifecycle get() {
    return provide(adapter, sourceProvider.get());
  }
}
