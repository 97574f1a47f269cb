package app.provider.adapter;

import ej.g_2;

import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.WorkerServiceWrapperImpl;

/**
 * Exposes WorkerServiceWrapperImpl as DiagnosticLogsController. It relies on the package-private
 * adapter method, so it must stay in this package.
 */
public final class AdapterControllerProvider implements ej.d_2<DiagnosticLogsController> {
  private final ComponentAdapter adapter;

  private final ik.a_2<WorkerServiceWrapperImpl> sourceProvider;

  public AdapterControllerProvider(ComponentAdapter adapter,
      ik.a_2<WorkerServiceWrapperImpl> sourceProvider) {
    this.adapter = adapter;
    this.sourceProvider = sourceProvider;
  }

  public static AdapterControllerProvider create(ComponentAdapter adapter,
      ik.a_2<WorkerServiceWrapperImpl> sourceProvider) {
    return new AdapterControllerProvider(adapter, sourceProvider);
  }

  public static DiagnosticLogsController provide(ComponentAdapter adapter,
      WorkerServiceWrapperImpl source) {
    // The adapter hands back the worker wrapper unchanged. No new object is made here.
    return g_2.f(adapter.provideDiagnosticLogsController(source));
  }

  @Override
  public DiagnosticLogsController get() {
    return provide(adapter, sourceProvider.get());
  }
}
