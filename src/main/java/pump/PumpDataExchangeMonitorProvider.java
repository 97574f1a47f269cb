/*
 * A Dagger factory for PumpDataExchangeMonitor. It stores providers for the timer manager, config
 * holder, repository, Bluetooth status and status updater. On each get(), it resolves all five and
 * passes them to createInstance. The monitor's constructor is package-private, and this factory
 * can call it because it sits in the same package. Nothing is cached, so every get() builds a
 * separate monitor with its own status subject and subscription container. Those separate monitors
 * still use the same heart-beat timer ID string with whatever TimerManager they are given.
 */
package pump;

import app.ble.BleStatusProvider;
import app.format.StatusUpdater;
import app.timer.TimerManager;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import config.ConfigHolder;

public final class PumpDataExchangeMonitorProvider implements
        Factory<PumpDataExchangeMonitor> {
  private final Provider<TimerManager> timerProvider;

  private final Provider<ConfigHolder> configHolderProvider;

  private final Provider<TypedRepository> repositoryProvider;

  private final Provider<BleStatusProvider> bluetoothProvider;

  private final Provider<StatusUpdater> statusUpdaterProvider;

  public PumpDataExchangeMonitorProvider(Provider<TimerManager> timerProvider,
      Provider<ConfigHolder> configHolderProvider, Provider<TypedRepository> repositoryProvider,
      Provider<BleStatusProvider> bluetoothProvider,
      Provider<StatusUpdater> statusUpdaterProvider) {
    this.timerProvider = timerProvider;
    this.configHolderProvider = configHolderProvider;
    this.repositoryProvider = repositoryProvider;
    this.bluetoothProvider = bluetoothProvider;
    this.statusUpdaterProvider = statusUpdaterProvider;
  }

  public static PumpDataExchangeMonitorProvider create(Provider<TimerManager> timerProvider,
      Provider<ConfigHolder> configHolderProvider, Provider<TypedRepository> repositoryProvider,
      Provider<BleStatusProvider> bluetoothProvider,
      Provider<StatusUpdater> statusUpdaterProvider) {
    return new PumpDataExchangeMonitorProvider(timerProvider, configHolderProvider, repositoryProvider, bluetoothProvider, statusUpdaterProvider);
  }

  /**
   * The parameter order must match the monitor constructor: timer, connection-state source,
   * repository, Bluetooth monitor, then the StatusUpdater received here as permissionMonitor.
   */
  public static PumpDataExchangeMonitor createInstance(TimerManager timer, ConfigHolder connectionStateSource, TypedRepository repository, BleStatusProvider bluetoothMonitor, StatusUpdater permissionMonitor) {
    return new PumpDataExchangeMonitor(timer, connectionStateSource, repository, bluetoothMonitor, permissionMonitor);
  }

  @java.lang.Override
  public PumpDataExchangeMonitor get() {
    // The providers are resolved at call time, so each monitor gets whatever those providers
    // return at that moment.
    return createInstance(timerProvider.get(), configHolderProvider.get(), repositoryProvider.get(), bluetoothProvider.get(), statusUpdaterProvider.get());
  }
}
