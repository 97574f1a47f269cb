/*
 * Dagger factory for ConnectionRecoveryManager. On each get() it resolves a
 * ConnectionRecoveryManagerImpl and returns it through FeatureSwitchModule.asMeasurementSource
 * after a non-null check.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pump.ConnectionRecoveryManager;
import pump.ConnectionRecoveryManagerImpl;

public final class ReaderFactory implements Factory<ConnectionRecoveryManager> {
  /**
   * Yields ConnectionRecoveryManagerImpl and is queried on every get(), so instance sharing is
   * governed by this provider, not by the factory.
   */
  private final Provider<ConnectionRecoveryManagerImpl> timeoutConnectionRecoveryManagerProvider;

  public ReaderFactory(
      Provider<ConnectionRecoveryManagerImpl> timeoutConnectionRecoveryManagerProvider) {
    this.timeoutConnectionRecoveryManagerProvider = timeoutConnectionRecoveryManagerProvider;
  }

  public static ReaderFactory create(
      Provider<ConnectionRecoveryManagerImpl> timeoutConnectionRecoveryManagerProvider) {
    return new ReaderFactory(timeoutConnectionRecoveryManagerProvider);
  }

  public static ConnectionRecoveryManager provideReader(ConnectionRecoveryManagerImpl timeoutConnectionRecoveryManager) {
    // A null from asMeasurementSource becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        FeatureSwitchModule.asMeasurementSource(timeoutConnectionRecoveryManager));
  }

  @Override
  public ConnectionRecoveryManager get() {
    return provideReader(timeoutConnectionRecoveryManagerProvider.get());
  }
}
