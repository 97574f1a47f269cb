/*
 * Provides a QueueRepository backed by SnapshotQueueDBFlowRepository. The repository from the
 * provider goes through RepositoryBindingsModule.asSnapshotQueueRepository and then a non-null
 * check before Dagger injects it.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.minimed.data.repository.dbflow.snapshotqueue.SnapshotQueueDBFlowRepository;

import dagger.internal.Factory;

import data.query.QueueRepository;

import javax.inject.Provider;

public final class SnapshotQueueStoreFactory implements Factory<QueueRepository> {
  private final Provider<SnapshotQueueDBFlowRepository> repositoryProvider;

  public SnapshotQueueStoreFactory(Provider<SnapshotQueueDBFlowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SnapshotQueueStoreFactory create(
      Provider<SnapshotQueueDBFlowRepository> repositoryProvider) {
    return new SnapshotQueueStoreFactory(repositoryProvider);
  }

  public static QueueRepository provideSnapshotQueueStore(
      SnapshotQueueDBFlowRepository repository) {
    // A null from the binding becomes a NullPointerException here rather than a later failure at a
    // use site.
    return checkNotNullFromProvides(RepositoryBindingsModule.asSnapshotQueueRepository(repository));
  }

  @Override
  public QueueRepository get() {
    // Asks the provider each time; no repository is stored in this factory.
    return provideSnapshotQueueStore(repositoryProvider.get());
  }
}
