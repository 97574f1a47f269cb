package app.provider.adapter;

import dagger.internal.Preconditions;

import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.WorkerServiceWrapperImpl;

/**
 * Supplies a DiagnosticLogsController by resolving a WorkerServiceWrapperImpl and passing it
 * through ComponentAdapter.provideDiagnosticLogsController, which returns that same object. That
 * adapter method is package-private, so this factory has to stay in app.provider.adapter.
 */
public final class AdapterControllerProvider implements dagger.internal.Factory<DiagnosticLogsController> {
  private final ComponentAdapter adapter;

  private final javax.inject.Provider<WorkerServiceWrapperImpl> sourceProvider;

  public AdapterControllerProvider(ComponentAdapter adapter,
      javax.inject.Provider<WorkerServiceWrapperImpl> sourceProvider) {
    this.adapter = adapter;
    this.sourceProvider = sourceProvider;
  }

  public static AdapterControllerProvider create(ComponentAdapter adapter,
      javax.inject.Provider<WorkerServiceWrapperImpl> sourceProvider) {
    return new AdapterControllerProvider(adapter, sourceProvider);
  }

  public static DiagnosticLogsController provide(ComponentAdapter adapter,
      WorkerServiceWrapperImpl source) {
    // The adapter returns its argument as is, so a null wrapper reaches this check and causes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(adapter.provideDiagnosticLogsController(source));
  }

  @Override
  public DiagnosticLogsController get() {
    return provide(adapter, sourceProvider.get());
  }
}
