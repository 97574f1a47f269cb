/*
 * Dagger factory that builds a BatteryLevelChar by passing a GattConnection, a
 * CharacteristicFactory, a BatteryLevelConverter and a VoidConverter to
 * BatteryServiceModule.provideBatteryLevelChar. A caller can build an instance with create() and
 * call get(), which pulls each dependency from its Provider. A caller that already holds the
 * dependencies can instead call the static provideBatteryLevelChar directly.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.battery;

import app.ble.characteristic.GattConnection;

import com.pririrex.minimed.data.pump.ble.profile.client.battery.converters.BatteryLevelConverter;

import converter2.VoidConverter;

import characteristic.CharacteristicFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BatteryServiceModule_ProvideBatteryLevelCharFactory implements Factory<BatteryLevelChar> {
  private final BatteryServiceModule module;

  /**
   * Supplies the GATT connection that is handed to the module as its bleGattClient argument.
   */
  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  private final Provider<BatteryLevelConverter> batteryLevelConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  public BatteryServiceModule_ProvideBatteryLevelCharFactory(BatteryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<BatteryLevelConverter> batteryLevelConverterProvider,
      Provider<VoidConverter> voidConverterProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.batteryLevelConverterProvider = batteryLevelConverterProvider;
    this.voidConverterProvider = voidConverterProvider;
  }

  /**
   * create() only stores the module and the providers; no dependency is resolved until get() is
   * called.
   */
  public static BatteryServiceModule_ProvideBatteryLevelCharFactory create(
      BatteryServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<BatteryLevelConverter> batteryLevelConverterProvider,
      Provider<VoidConverter> voidConverterProvider) {
    return new BatteryServiceModule_ProvideBatteryLevelCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, batteryLevelConverterProvider, voidConverterProvider);
  }

  public static BatteryLevelChar provideBatteryLevelChar(BatteryServiceModule instance,
      GattConnection bleGattClient, CharacteristicFactory characteristicFactory,
      BatteryLevelConverter dataConverter, VoidConverter voidConverter) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null BatteryLevelChar.
    return Preconditions.checkNotNullFromProvides(instance.provideBatteryLevelChar(bleGattClient, characteristicFactory, dataConverter, voidConverter));
  }

  @Override
  public BatteryLevelChar get() {
    // Nothing here caches the result. Each get() fetches all four dependencies anew and calls the
    // module again, so repeated calls can yield different objects unless the module or the
    // providers reuse them.
    return provideBatteryLevelChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), batteryLevelConverterProvider.get(), voidConverterProvider.get());
  }
}
