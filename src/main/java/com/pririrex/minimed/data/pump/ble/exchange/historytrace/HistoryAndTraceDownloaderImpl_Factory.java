package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.TransferBlockDataConverter;
import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

import app.platform.StopWatch;

/**
 * Supplies HistoryAndTraceDownloaderImpl. Each get() asks all five providers again, so the
 * lifetime of the operator, timer and repository is set by those providers.
 */
public final class HistoryAndTraceDownloaderImpl_Factory implements d_2<HistoryAndTraceDownloaderImpl> {
  private final a_2<HatServiceOperator> operatorProvider;

  private final a_2<TransferBlockDataConverter> transferBlockDataConverterProvider;

  private final a_2<PumpConnectionRssiProvider> pumpConnectionRssiProvider;

  private final a_2<StopWatch> timerProvider;

  private final a_2<TypedRepository> repositoryProvider;

  public HistoryAndTraceDownloaderImpl_Factory(a_2<HatServiceOperator> operatorProvider,
      a_2<TransferBlockDataConverter> transferBlockDataConverterProvider,
      a_2<PumpConnectionRssiProvider> pumpConnectionRssiProvider,
      a_2<StopWatch> timerProvider, a_2<TypedRepository> repositoryProvider) {
    this.operatorProvider = operatorProvider;
    this.transferBlockDataConverterProvider = transferBlockDataConverterProvider;
    this.pumpConnectionRssiProvider = pumpConnectionRssiProvider;
    this.timerProvider = timerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryAndTraceDownloaderImpl get() {
    // Order must match the constructor: operator, converter, RSSI provider, timer, repository. All
    // types differ, so swapping two fails to compile.
    return newInstance(operatorProvider.get(), transferBlockDataConverterProvider.get(), pumpConnectionRssiProvider.get(), timerProvider.get(), repositoryProvider.get());
  }

  public static HistoryAndTraceDownloaderImpl_Factory create(
      a_2<HatServiceOperator> operatorProvider,
      a_2<TransferBlockDataConverter> transferBlockDataConverterProvider,
      a_2<PumpConnectionRssiProvider> pumpConnectionRssiProvider,
      a_2<StopWatch> timerProvider, a_2<TypedRepository> repositoryProvider) {
    return new HistoryAndTraceDownloaderImpl_Factory(operatorProvider, transferBlockDataConverterProvider, pumpConnectionRssiProvider, timerProvider, repositoryProvider);
  }

  /**
   * Builds a downloader directly from resolved dependencies, bypassing the providers.
   */
  public static HistoryAndTraceDownloaderImpl newInstance(HatServiceOperator operator,
      TransferBlockDataConverter transferBlockDataConverter,
      PumpConnectionRssiProvider pumpConnectionRssiProvider, StopWatch timer,
      TypedRepository repository) {
    return new HistoryAndTraceDownloaderImpl(operator, transferBlockDataConverter, pumpConnectionRssiProvider, timer, repository);
  }
}
