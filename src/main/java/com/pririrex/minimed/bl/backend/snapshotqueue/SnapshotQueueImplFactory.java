/*
 * Builds SnapshotQueueImpl instances for Dagger from five providers, one per constructor argument.
 * get() asks every provider for a value and constructs a new queue on each call, and this class
 * keeps no queue instance of its own.
 */
package com.pririrex.minimed.bl.backend.snapshotqueue;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.repository.TypedRepository;

import app.syvador.periodic.InternetConnectionChecker;
import app.rx.SingleThreadSchedulerProvider;
import data.query.QueueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnapshotQueueImplFactory implements Factory<SnapshotQueueImpl> {
  private final Provider<QueueRepository> snapshotDaoProvider;

  private final Provider<TypedRepository> historyRepositoryProvider;

  private final Provider<BackendApi2> snapshotUploaderProvider;

  private final Provider<InternetConnectionChecker> networkMonitorProvider;

  private final Provider<SingleThreadSchedulerProvider> schedulerProviderProvider;

  public SnapshotQueueImplFactory(
      Provider<QueueRepository> snapshotDaoProvider,
      Provider<TypedRepository> historyRepositoryProvider,
      Provider<BackendApi2> snapshotUploaderProvider,
      Provider<InternetConnectionChecker> networkMonitorProvider,
      Provider<SingleThreadSchedulerProvider> schedulerProviderProvider) {
    this.snapshotDaoProvider = snapshotDaoProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.snapshotUploaderProvider = snapshotUploaderProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Each call resolves all five providers again, so whether dependencies are shared between queues
   * depends on the providers' own scopes.
   */
  @Override
  public SnapshotQueueImpl get() {
    return newInstance(
        snapshotDaoProvider.get(),
        historyRepositoryProvider.get(),
        snapshotUploaderProvider.get(),
        networkMonitorProvider.get(),
        schedulerProviderProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static SnapshotQueueImplFactory create(
      Provider<QueueRepository> snapshotDaoProvider,
      Provider<TypedRepository> historyRepositoryProvider,
      Provider<BackendApi2> snapshotUploaderProvider,
      Provider<InternetConnectionChecker> networkMonitorProvider,
      Provider<SingleThreadSchedulerProvider> schedulerProviderProvider) {
    return new SnapshotQueueImplFactory(
        snapshotDaoProvider,
        historyRepositoryProvider,
        snapshotUploaderProvider,
        networkMonitorProvider,
        schedulerProviderProvider);
  }

  /**
   * Calls the package-private constructor directly, which lets code outside this package build a
   * queue from ready dependencies.
   */
  public static SnapshotQueueImpl newInstance(
      QueueRepository snapshotDao,
      TypedRepository historyRepository,
      BackendApi2 snapshotUploader,
      InternetConnectionChecker networkMonitor,
      SingleThreadSchedulerProvider schedulerProvider) {
    return new SnapshotQueueImpl(
        snapshotDao,
        historyRepository,
        snapshotUploader,
        networkMonitor,
        schedulerProvider);
  }
}
