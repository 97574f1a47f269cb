/*
 * Supplies SnapshotUploader. Each get() resolves a SnapshotQueueImpl and passes it through
 * BackendModule.asSnapshotQueue, throwing a NullPointerException if that method returns null.
 */
package app.di3;

import com.pririrex.minimed.bl.backend.snapshotqueue.SnapshotQueueImpl;

import upload.SnapshotUploader;

public final class SnapshotQueueFactory implements dagger.internal.Factory<SnapshotUploader> {
  private final javax.inject.Provider<SnapshotQueueImpl> queueProvider;

  public SnapshotQueueFactory(javax.inject.Provider<SnapshotQueueImpl> queueProvider) {
    this.queueProvider = queueProvider;
  }

  @Override
  public SnapshotUploader get() {
    return provideSnapshotQueue(queueProvider.get());
  }

  /**
   * Keeps the provider unresolved, so no queue is built when the factory itself is created.
   */
  public static SnapshotQueueFactory create(javax.inject.Provider<SnapshotQueueImpl> queueProvider) {
    return new SnapshotQueueFactory(queueProvider);
  }

  public static SnapshotUploader provideSnapshotQueue(SnapshotQueueImpl queueProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BackendModule.asSnapshotQueue(queueProvider));
  }
}
