/*
 * Exposes BatteryServiceApiImpl under its BatteryServiceApi interface. get() resolves the
 * implementation from its provider and passes it through
 * PumpServiceBindingsModule.bindBatteryServiceApi, which returns it unchanged.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.minimed.data.pump.ble.exchange.battery.BatteryServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.battery.BatteryServiceApiImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryServiceApiFactory implements Factory<BatteryServiceApi> {
  /**
   * Whether repeated get() calls share one implementation depends on how this provider is scoped.
   */
  private final Provider<BatteryServiceApiImpl> implProvider;

  public BatteryServiceApiFactory(Provider<BatteryServiceApiImpl> implProvider) {
    this.implProvider = implProvider;
  }

  public static BatteryServiceApiFactory create(Provider<BatteryServiceApiImpl> implProvider) {
    return new BatteryServiceApiFactory(implProvider);
  }

  public static BatteryServiceApi provideBatteryServiceApi(BatteryServiceApiImpl impl) {
    // The binding returns its argument as is, so this check fails only if the provider yielded
    // null.
    return checkNotNullFromProvides(PumpServiceBindingsModule.bindBatteryServiceApi(impl));
  }

  @Override
  public BatteryServiceApi get() {
    return provideBatteryServiceApi(implProvider.get());
  }
}
