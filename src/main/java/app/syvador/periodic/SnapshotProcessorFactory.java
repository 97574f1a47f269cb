/*
 * Dagger factory that builds a SnapshotUploadTracker from a TypedRepository and a Clock. It asks
 * both providers on every get call, and each call constructs a new tracker. create wraps the two
 * providers, and newInstance calls the constructor directly.
 */
package app.syvador.periodic;

import com.pririrex.minimed.data.repository.TypedRepository;

import app.platform.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnapshotProcessorFactory implements Factory<SnapshotUploadTracker> {
  private final Provider<TypedRepository> repositoryProvider;

  /**
   * Supplies the Clock, which the factory passes as the tracker's second constructor argument.
   */
  private final Provider<Clock> analyzerProvider;

  public SnapshotProcessorFactory(
      Provider<TypedRepository> repositoryProvider, Provider<Clock> analyzerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyzerProvider = analyzerProvider;
  }

  @Override
  public SnapshotUploadTracker get() {
    return newInstance(repositoryProvider.get(), analyzerProvider.get());
  }

  public static SnapshotProcessorFactory create(
      Provider<TypedRepository> repositoryProvider, Provider<Clock> analyzerProvider) {
    return new SnapshotProcessorFactory(repositoryProvider, analyzerProvider);
  }

  /** Proxies {@link SnapshotUploadTracker#SnapshotUploadTracker}. */
  public static SnapshotUploadTracker newInstance(
      TypedRepository repository, Clock clock) {
    // Argument order is repository first, then clock, matching the order in which get reads the
    // two providers.
    return new SnapshotUploadTracker(repository, clock);
  }
}
