/*
 * Builds a new DiagnosticLogBuilder from a Clock and an EnvironmentInfoProvider on every request;
 * the factory keeps only the two providers and caches no result.
 */
package app.di6;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<DiagnosticLogBuilder> {
  private final Provider<Clock> clockProvider;

  private final Provider<EnvironmentInfoProvider> environmentInfoProviderProvider;

  public RepositoryFactory(
      Provider<Clock> clockProvider,
      Provider<EnvironmentInfoProvider> environmentInfoProviderProvider) {
    this.clockProvider = clockProvider;
    this.environmentInfoProviderProvider = environmentInfoProviderProvider;
  }

  public static RepositoryFactory create(
      Provider<Clock> clockProvider,
      Provider<EnvironmentInfoProvider> environmentInfoProviderProvider) {
    return new RepositoryFactory(clockProvider, environmentInfoProviderProvider);
  }

  /**
   * Static construction path that takes already resolved dependencies; get routes through it, so
   * both entry points build the object the same way.
   */
  public static DiagnosticLogBuilder provide(
      Clock clock, EnvironmentInfoProvider environmentInfoProvider) {
    return new DiagnosticLogBuilder(clock, environmentInfoProvider);
  }

  @Override
  public DiagnosticLogBuilder get() {
    // Both providers are queried on each call, so repeated calls yield distinct builders.
    return provide(clockProvider.get(), environmentInfoProviderProvider.get());
  }
}
