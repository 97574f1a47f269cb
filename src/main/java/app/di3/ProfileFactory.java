/*
 * Dagger factory binding DiagnosticLogsManager to a DiagnosticLogsManagerImpl. get() resolves the
 * implementation and returns it through ApplicationModule.asPumpLink, failing on null.
 */
package app.di3;

import app.diagnostics.DiagnosticLogsManager;
import app.diagnostics.DiagnosticLogsManagerImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileFactory implements Factory<DiagnosticLogsManager> {
  private final Provider<DiagnosticLogsManagerImpl> diagnosticLogsManagerImplProvider;

  public ProfileFactory(Provider<DiagnosticLogsManagerImpl> diagnosticLogsManagerImplProvider) {
    this.diagnosticLogsManagerImplProvider = diagnosticLogsManagerImplProvider;
  }

  public static ProfileFactory create(
      Provider<DiagnosticLogsManagerImpl> diagnosticLogsManagerImplProvider) {
    return new ProfileFactory(diagnosticLogsManagerImplProvider);
  }

  /**
   * Static entry point for callers that already hold the implementation; it adds only the null
   * check around asPumpLink.
   */
  public static DiagnosticLogsManager provideProfile(DiagnosticLogsManagerImpl diagnosticLogsManagerImpl) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.asPumpLink(diagnosticLogsManagerImpl));
  }

  @Override
  public DiagnosticLogsManager get() {
    // No caching: every call reaches the provider.
    return provideProfile(diagnosticLogsManagerImplProvider.get());
  }
}
