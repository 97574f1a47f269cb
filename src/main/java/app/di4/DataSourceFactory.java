/*
 * Provides a LogExporter by resolving a FileLogExporter from its provider and passing it to
 * DiagnosticsModule.Companion.provideDiagnosticLogs. The result is then checked to be not null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.di6.FileLogExporter;
import app.di6.LogExporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<LogExporter> {
   private final Provider<FileLogExporter> provider;

   public DataSourceFactory(final Provider<FileLogExporter> provider) {
      this.provider = provider;
   }

   public static DataSourceFactory create(final Provider<FileLogExporter> provider) {
      return new DataSourceFactory(provider);
   }

   public static LogExporter provideDataSource(final FileLogExporter fileLogExporter) {
      return checkNotNullFromProvides(DiagnosticsModule.Companion.provideDiagnosticLogs(fileLogExporter));
   }

   @Override
   public LogExporter get() {
      // The FileLogExporter is fetched anew on each call; reuse across calls depends on that
      // provider.
      return provideDataSource(provider.get());
   }
}
