/*
 * Dagger factory that assembles a SnapshotQueueDBFlowRepository from providers of its converter
 * and query factory.
 */
package com.pririrex.minimed.data.repository.dbflow.snapshotqueue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnapshotQueueDBFlowRepository_Factory implements Factory<SnapshotQueueDBFlowRepository> {
  private final Provider<QueuedSnapshotConverter> converterProvider;

  private final Provider<SnapshotQueueDBFlowQueryFactory> queryFactoryProvider;

  public SnapshotQueueDBFlowRepository_Factory(Provider<QueuedSnapshotConverter> converterProvider,
      Provider<SnapshotQueueDBFlowQueryFactory> queryFactoryProvider) {
    this.converterProvider = converterProvider;
    this.queryFactoryProvider = queryFactoryProvider;
  }

  @Override
  public SnapshotQueueDBFlowRepository get() {
    // Both providers are resolved on every get call, in the order of the constructor's parameters,
    // and the results go straight to newInstance.
    return newInstance(converterProvider.get(), queryFactoryProvider.get());
  }

  public static SnapshotQueueDBFlowRepository_Factory create(
      Provider<QueuedSnapshotConverter> converterProvider,
      Provider<SnapshotQueueDBFlowQueryFactory> queryFactoryProvider) {
    return new SnapshotQueueDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
  }

  /**
   * Direct construction path; it can reach the package-private constructor only because it shares
   * the repository's package.
   */
  public static SnapshotQueueDBFlowRepository newInstance(QueuedSnapshotConverter converter,
      SnapshotQueueDBFlowQueryFactory queryFactory) {
    return new SnapshotQueueDBFlowRepository(converter, queryFactory);
  }
}
