package app.provider.adapter;

import ej.g_2;

import app.firmwareupdate.DiagnosticLogsLauncher;
import app.firmwareupdate.DiagnosticLogsServiceController;

/**
 * Exposes DiagnosticLogsServiceController as DiagnosticLogsLauncher. The adapter method is
 * package-private, which is why this provider lives in the same package.
 */
public final class AdapterLauncherProvider implements ej.d_2<DiagnosticLogsLauncher> {
  private final ComponentAdapter adapter;

  private final ik.a_2<DiagnosticLogsServiceController> sourceProvider;

  public AdapterLauncherProvider(ComponentAdapter adapter,
      ik.a_2<DiagnosticLogsServiceController> sourceProvider) {
    this.adapter = adapter;
    this.sourceProvider = sourceProvider;
  }

  public static AdapterLauncherProvider create(ComponentAdapter adapter,
      ik.a_2<DiagnosticLogsServiceController> sourceProvider) {
    return new AdapterLauncherProvider(adapter, sourceProvider);
  }

  public static DiagnosticLogsLauncher provide(ComponentAdapter adapter,
      DiagnosticLogsServiceController source) {
    // The adapter returns the controller itself, so launcher and controller are one object.
    return g_2.f(adapter.provideDiagnosticLogsLauncher(source));
  }

  @Override
  public DiagnosticLogsLauncher get() {
    return provide(adapter, sourceProvider.get());
  }
}
