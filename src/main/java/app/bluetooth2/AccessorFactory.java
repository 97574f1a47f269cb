/*
 * Builds a MonitorBluetoothStateUseCase from FeatureFlags. Each get() pulls one FeatureFlags from
 * the stored provider and passes it to newInstance, which constructs the use case. Unlike the
 * holder-based factories, create() makes a new factory every time it is called.
 */
package app.bluetooth2;

import app.bluetooth.state.FeatureFlags;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class AccessorFactory implements Factory<MonitorBluetoothStateUseCase> {
  private final Provider<FeatureFlags> provider;

  public AccessorFactory(Provider<FeatureFlags> provider) {
    this.provider = provider;
  }

  @Override
  public MonitorBluetoothStateUseCase get() {
    return newInstance(provider.get());
  }

  public static AccessorFactory create(Provider<FeatureFlags> provider) {
    return new AccessorFactory(provider);
  }

  public static MonitorBluetoothStateUseCase newInstance(FeatureFlags featureFlags) {
    return new MonitorBluetoothStateUseCase(featureFlags);
  }
}
