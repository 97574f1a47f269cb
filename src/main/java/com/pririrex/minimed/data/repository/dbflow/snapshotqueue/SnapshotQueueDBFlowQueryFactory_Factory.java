/*
 * Dagger factory that builds a SnapshotQueueDBFlowQueryFactory from a converter provider.
 */
package com.pririrex.minimed.data.repository.dbflow.snapshotqueue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnapshotQueueDBFlowQueryFactory_Factory implements Factory<SnapshotQueueDBFlowQueryFactory> {
  private final Provider<QueuedSnapshotConverter> converterProvider;

  public SnapshotQueueDBFlowQueryFactory_Factory(Provider<QueuedSnapshotConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public SnapshotQueueDBFlowQueryFactory get() {
    // The provider is resolved on each get call, so every call constructs a new query factory
    // instead of reusing one.
    return newInstance(converterProvider.get());
  }

  public static SnapshotQueueDBFlowQueryFactory_Factory create(
      Provider<QueuedSnapshotConverter> converterProvider) {
    return new SnapshotQueueDBFlowQueryFactory_Factory(converterProvider);
  }

  /**
   * Static entry point that skips the provider, for callers already holding a converter.
   */
  public static SnapshotQueueDBFlowQueryFactory newInstance(QueuedSnapshotConverter converter) {
    return new SnapshotQueueDBFlowQueryFactory(converter);
  }
}
