package app.di3;

import com.pririrex.minimed.bl.backend.snapshotqueue.SnapshotQueueImpl;

import upload.SnapshotUploader;

/**
 * Exposes SnapshotQueueImpl as the SnapshotUploader through BackendModule.asSnapshotQueue.
 */
public final class SnapshotQueueFactory implements ej.d_2<SnapshotUploader> {
  private final ik.a_2<SnapshotQueueImpl> queueProvider;

  public SnapshotQueueFactory(ik.a_2<SnapshotQueueImpl> queueProvider) {
    this.queueProvider = queueProvider;
  }

  @Override
  public SnapshotUploader get() {
    // The queue is fetched from its provider on each call.
    return provideSnapshotQueue(queueProvider.get());
  }

  public static SnapshotQueueFactory create(ik.a_2<SnapshotQueueImpl> queueProvider) {
    return new SnapshotQueueFactory(queueProvider);
  }

  public static SnapshotUploader provideSnapshotQueue(SnapshotQueueImpl queueProvider) {
    return ej.g_2.f(BackendModule.asSnapshotQueue(queueProvider));
  }
}
