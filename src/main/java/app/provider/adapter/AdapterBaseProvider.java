package app.provider.adapter;

import ej.g_2;

import app.firmwareupdate.BackendServiceWrapperImpl;

/**
 * Exposes BackendServiceWrapperImpl as ServiceLifecycle through ComponentAdapter. The adapter is
 * held directly, and only the source is fetched per call.
 */
public final class AdapterBaseProvider implements ej.d_2<app.firmwareupdate.ServiceLifecycle> {
  private final ComponentAdapter adapter;

  private final ik.a_2<BackendServiceWrapperImpl> sourceProvider;

  public AdapterBaseProvider(ComponentAdapter adapter,
      ik.a_2<BackendServiceWrapperImpl> sourceProvider) {
    this.adapter = adapter;
    this.sourceProvider = sourceProvider;
  }

  public static AdapterBaseProvider create(ComponentAdapter adapter,
      ik.a_2<BackendServiceWrapperImpl> sourceProvider) {
    return new AdapterBaseProvider(adapter, sourceProvider);
  }

  public static app.firmwareupdate.ServiceLifecycle provide(ComponentAdapter adapter,
      BackendServiceWrapperImpl source) {
    // The adapter returns its argument unchanged, so callers get the same object that
    // sourceProvider gave.
    return g_2.f(adapter.provideServiceLifecycle(source));
  }

  @Override
  public app.firmwareupdate.ServiceLifecycle get() {
    return provide(adapter, sourceProvider.get());
  }
}
