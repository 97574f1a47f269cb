package app.provider.adapter;

import dagger.internal.Preconditions;

import app.firmwareupdate.DiagnosticLogsLauncher;
import app.firmwareupdate.DiagnosticLogsServiceController;

/**
 * Supplies a DiagnosticLogsLauncher by resolving a DiagnosticLogsServiceController and passing it
 * through ComponentAdapter.provideDiagnosticLogsLauncher, which hands back the same object. The
 * adapter method is package-private, so this factory only compiles while it stays in
 * app.provider.adapter.
 */
public final class AdapterLauncherProvider implements dagger.internal.Factory<DiagnosticLogsLauncher> {
  private final ComponentAdapter adapter;

  private final javax.inject.Provider<DiagnosticLogsServiceController> sourceProvider;

  public AdapterLauncherProvider(ComponentAdapter adapter,
      javax.inject.Provider<DiagnosticLogsServiceController> sourceProvider) {
    this.adapter = adapter;
    this.sourceProvider = sourceProvider;
  }

  public static AdapterLauncherProvider create(ComponentAdapter adapter,
      javax.inject.Provider<DiagnosticLogsServiceController> sourceProvider) {
    return new AdapterLauncherProvider(adapter, sourceProvider);
  }

  public static DiagnosticLogsLauncher provide(ComponentAdapter adapter,
      DiagnosticLogsServiceController source) {
    // A null controller would be returned unchanged by the adapter, and checkNotNullFromProvides
    // then throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(adapter.provideDiagnosticLogsLauncher(source));
  }

  @Override
  public DiagnosticLogsLauncher get() {
    return provide(adapter, sourceProvider.get());
  }
}
