/*
 * Supplies a FileLogExporter built from a Context, a DiagnosticLogBuilder and a Gson instance; get
 * pulls each dependency from its provider and hands them to the static provide method, which calls
 * the constructor directly.
 */
package app.di6;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<FileLogExporter> {
  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticLogBuilder> diagnosticLogBuilderProvider;

  private final Provider<Gson> gsonProvider;

  public StoreFactory(
      Provider<Context> contextProvider,
      Provider<DiagnosticLogBuilder> diagnosticLogBuilderProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.diagnosticLogBuilderProvider = diagnosticLogBuilderProvider;
    this.gsonProvider = gsonProvider;
  }

  public static StoreFactory create(
      Provider<Context> contextProvider,
      Provider<DiagnosticLogBuilder> diagnosticLogBuilderProvider,
      Provider<Gson> gsonProvider) {
    return new StoreFactory(contextProvider, diagnosticLogBuilderProvider, gsonProvider);
  }

  /**
   * Argument order matches the FileLogExporter constructor: context, log builder, then Gson.
   */
  public static FileLogExporter provide(
      Context context, DiagnosticLogBuilder diagnosticLogBuilder, Gson gson) {
    return new FileLogExporter(context, diagnosticLogBuilder, gson);
  }

  @Override
  public FileLogExporter get() {
    // Resolves all three providers on every call, and no instance is memoized here.
    return provide(contextProvider.get(), diagnosticLogBuilderProvider.get(), gsonProvider.get());
  }
}
