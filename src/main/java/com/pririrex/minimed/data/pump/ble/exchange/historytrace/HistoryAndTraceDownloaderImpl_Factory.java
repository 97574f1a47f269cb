/*
 * Dagger factory for HistoryAndTraceDownloaderImpl. It keeps one Provider per dependency: the
 * operator, a block data converter, an RSSI source, a StopWatch and a TypedRepository. Each get()
 * resolves all five and builds a new downloader. create() wraps supplied providers, and
 * newInstance() builds from dependencies that are already resolved.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.TransferBlockDataConverter;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.platform.StopWatch;

public final class HistoryAndTraceDownloaderImpl_Factory implements Factory<HistoryAndTraceDownloaderImpl> {
  /**
   * Typed as the HatServiceOperator interface, so the graph may bind either HatServiceOperatorImpl
   * or HatServiceOperatorSimulation here without any change to this factory.
   */
  private final Provider<HatServiceOperator> operatorProvider;

  private final Provider<TransferBlockDataConverter> transferBlockDataConverterProvider;

  private final Provider<PumpConnectionRssiProvider> pumpConnectionRssiProvider;

  private final Provider<StopWatch> timerProvider;

  private final Provider<TypedRepository> repositoryProvider;

  public HistoryAndTraceDownloaderImpl_Factory(Provider<HatServiceOperator> operatorProvider,
      Provider<TransferBlockDataConverter> transferBlockDataConverterProvider,
      Provider<PumpConnectionRssiProvider> pumpConnectionRssiProvider,
      Provider<StopWatch> timerProvider, Provider<TypedRepository> repositoryProvider) {
    this.operatorProvider = operatorProvider;
    this.transferBlockDataConverterProvider = transferBlockDataConverterProvider;
    this.pumpConnectionRssiProvider = pumpConnectionRssiProvider;
    this.timerProvider = timerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryAndTraceDownloaderImpl get() {
    // Every call resolves each provider once and passes the values by position. The order must
    // therefore stay in step with newInstance and the downloader constructor.
    return newInstance(operatorProvider.get(), transferBlockDataConverterProvider.get(), pumpConnectionRssiProvider.get(), timerProvider.get(), repositoryProvider.get());
  }

  public static HistoryAndTraceDownloaderImpl_Factory create(
      Provider<HatServiceOperator> operatorProvider,
      Provider<TransferBlockDataConverter> transferBlockDataConverterProvider,
      Provider<PumpConnectionRssiProvider> pumpConnectionRssiProvider,
      Provider<StopWatch> timerProvider, Provider<TypedRepository> repositoryProvider) {
    return new HistoryAndTraceDownloaderImpl_Factory(operatorProvider, transferBlockDataConverterProvider, pumpConnectionRssiProvider, timerProvider, repositoryProvider);
  }

  /**
   * Usable without Dagger; each call returns a new downloader that shares whatever instances it is
   * given.
   */
  public static HistoryAndTraceDownloaderImpl newInstance(HatServiceOperator operator,
      TransferBlockDataConverter transferBlockDataConverter,
      PumpConnectionRssiProvider pumpConnectionRssiProvider, StopWatch timer,
      TypedRepository repository) {
    return new HistoryAndTraceDownloaderImpl(operator, transferBlockDataConverter, pumpConnectionRssiProvider, timer, repository);
  }
}
