package com.pririrex.minimed.data.repository.dbflow.history;

import ej.d_2;

import ik.a_2;

/**
 * Lives in the same package because HistoryDataDBFlowRepository has only a package-private
 * constructor.
 */
public final class HistoryDataDBFlowRepository_Factory implements d_2<HistoryDataDBFlowRepository> {
  private final a_2<HistoryDataConverter> converterProvider;

  private final a_2<HistoryDataDBFlowQueryFactory> queryFactoryProvider;

  public HistoryDataDBFlowRepository_Factory(a_2<HistoryDataConverter> converterProvider,
      a_2<HistoryDataDBFlowQueryFactory> queryFactoryProvider) {
    this.converterProvider = converterProvider;
    this.queryFactoryProvider = queryFactoryProvider;
  }

  @Override
  public HistoryDataDBFlowRepository get() {
    // Both dependencies are requested from their providers on every call, and each get() yields a
    // new repository.
    return newInstance(converterProvider.get(), queryFactoryProvider.get());
  }

  public static HistoryDataDBFlowRepository_Factory create(
      a_2<HistoryDataConverter> converterProvider,
      a_2<HistoryDataDBFlowQueryFactory> queryFactoryProvider) {
    return new HistoryDataDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
  }

  public static HistoryDataDBFlowRepository newInstance(HistoryDataConverter converter,
      HistoryDataDBFlowQueryFactory queryFactory) {
    return new HistoryDataDBFlowRepository(converter, queryFactory);
  }
}
