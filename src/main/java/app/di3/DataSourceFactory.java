/*
 * Dagger factory for BleStatusProvider that passes a real and a stub implementation, each wrapped
 * as a Lazy, to FeatureSwitchModule.selectFeed and returns what it picks. The lazies are rebuilt
 * on every get(), so an implementation is constructed only if selectFeed resolves it. A null
 * result throws NullPointerException.
 */
package app.di3;

import app.ble.BleStatusProvider;
import app.ble.RealBleStatusProvider;
import app.ble.StubBleStatusProvider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<BleStatusProvider> {
  private final FeatureSwitchModule module;

  /**
   * Not resolved at construction; it is only dereferenced through the Lazy passed to selectFeed.
   */
  private final Provider<RealBleStatusProvider> realBleStatusProvider;

  private final Provider<StubBleStatusProvider> stubBleStatusProvider;

  public DataSourceFactory(
      FeatureSwitchModule module,
      Provider<RealBleStatusProvider> realBleStatusProvider,
      Provider<StubBleStatusProvider> stubBleStatusProvider) {
    this.module = module;
    this.realBleStatusProvider = realBleStatusProvider;
    this.stubBleStatusProvider = stubBleStatusProvider;
  }

  public static DataSourceFactory create(
      FeatureSwitchModule module,
      Provider<RealBleStatusProvider> realBleStatusProvider,
      Provider<StubBleStatusProvider> stubBleStatusProvider) {
    return new DataSourceFactory(module, realBleStatusProvider, stubBleStatusProvider);
  }

  public static BleStatusProvider provideDataSource(
      FeatureSwitchModule instance,
      Lazy<RealBleStatusProvider> realBleStatusProvider,
      Lazy<StubBleStatusProvider> stubBleStatusProvider) {
    return Preconditions.checkNotNullFromProvides(instance.selectFeed(realBleStatusProvider, stubBleStatusProvider));
  }

  @Override
  public BleStatusProvider get() {
    // Each call passes the same module instance, so whatever settings it holds apply to every
    // BleStatusProvider this factory produces.
    return provideDataSource(
        module,
        DoubleCheck.lazy(realBleStatusProvider),
        DoubleCheck.lazy(stubBleStatusProvider));
  }
}
