package com.pririrex.minimed.data.repository.dbflow.snapshotqueue;

import ej.d_2;

import ik.a_2;

/**
 * Fetches the converter and the query factory separately on each get(); nothing here makes the
 * repository's converter the same instance the query factory holds.
 */
public final class SnapshotQueueDBFlowRepository_Factory implements d_2<SnapshotQueueDBFlowRepository> {
  private final a_2<QueuedSnapshotConverter> converterProvider;

  private final a_2<SnapshotQueueDBFlowQueryFactory> queryFactoryProvider;

  public SnapshotQueueDBFlowRepository_Factory(a_2<QueuedSnapshotConverter> converterProvider,
      a_2<SnapshotQueueDBFlowQueryFactory> queryFactoryProvider) {
    this.converterProvider = converterProvider;
    this.queryFactoryProvider = queryFactoryProvider;
  }

  @Override
  public SnapshotQueueDBFlowRepository get() {
    return newInstance(converterProvider.get(), queryFactoryProvider.get());
  }

  public static SnapshotQueueDBFlowRepository_Factory create(
      a_2<QueuedSnapshotConverter> converterProvider,
      a_2<SnapshotQueueDBFlowQueryFactory> queryFactoryProvider) {
    return new SnapshotQueueDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
  }

  /**
   * Public route to the package-private repository constructor.
   */
  public static SnapshotQueueDBFlowRepository newInstance(QueuedSnapshotConverter converter,
      SnapshotQueueDBFlowQueryFactory queryFactory) {
    return new SnapshotQueueDBFlowRepository(converter, queryFactory);
  }
}
