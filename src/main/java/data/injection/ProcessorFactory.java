/*
 * Binds the TimerManager interface to SystemTimerManager: get obtains a SystemTimerManager and
 * routes it through ConnectivityModule.bindTimerManager, returning whatever that method gives
 * back.
 */
package data.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import scheduler.SystemTimerManager;
import scheduler.TimerManager;

public final class ProcessorFactory implements Factory<TimerManager> {
  private final ConnectivityModule module;

  private final Provider<SystemTimerManager> systemTimerManagerProvider;

  public ProcessorFactory(
      ConnectivityModule module, Provider<SystemTimerManager> systemTimerManagerProvider) {
    this.module = module;
    this.systemTimerManagerProvider = systemTimerManagerProvider;
  }

  public static ProcessorFactory create(
      ConnectivityModule module, Provider<SystemTimerManager> systemTimerManagerProvider) {
    return new ProcessorFactory(module, systemTimerManagerProvider);
  }

  public static TimerManager provide(
      ConnectivityModule module, SystemTimerManager systemTimerManager) {
    // A null result from bindTimerManager is rejected with a NullPointerException before any
    // consumer receives it.
    return Preconditions.checkNotNullFromProvides(
        module.bindTimerManager(systemTimerManager));
  }

  @Override
  public TimerManager get() {
    return provide(module, systemTimerManagerProvider.get());
  }
}
