package com.pririrex.minimed.data.repository.dbflow.snapshotqueue;

import ej.d_2;

import ik.a_2;

/**
 * Each get() builds a new query factory from whatever converter converterProvider returns at that
 * moment; nothing is cached.
 */
public final class SnapshotQueueDBFlowQueryFactory_Factory implements d_2<SnapshotQueueDBFlowQueryFactory> {
  private final a_2<QueuedSnapshotConverter> converterProvider;

  public SnapshotQueueDBFlowQueryFactory_Factory(a_2<QueuedSnapshotConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public SnapshotQueueDBFlowQueryFactory get() {
    return newInstance(converterProvider.get());
  }

  public static SnapshotQueueDBFlowQueryFactory_Factory create(
      a_2<QueuedSnapshotConverter> converterProvider) {
    return new SnapshotQueueDBFlowQueryFactory_Factory(converterProvider);
  }

  /**
   * Public route to construction for callers that already hold a converter.
   */
  public static SnapshotQueueDBFlowQueryFactory newInstance(QueuedSnapshotConverter converter) {
    return new SnapshotQueueDBFlowQueryFactory(converter);
  }
}
