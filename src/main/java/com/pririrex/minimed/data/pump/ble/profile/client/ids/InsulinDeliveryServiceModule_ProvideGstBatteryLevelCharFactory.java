/*
 * Dagger factory that builds a GstBatteryLevelChar from four inputs: a GATT connection, a
 * characteristic factory, a BatteryLevelConverter and a VoidConverter. The constructor only stores
 * the module and the four providers, and nothing is resolved at that point. Each get() pulls one
 * value from every provider and passes them to the static provide method, where
 * InsulinDeliveryServiceModule does the real construction and a null result is rejected.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.GattConnection;

import com.pririrex.minimed.data.pump.ble.profile.client.battery.converters.BatteryLevelConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import characteristic.CharacteristicFactory;

public final class InsulinDeliveryServiceModule_ProvideGstBatteryLevelCharFactory implements Factory<GstBatteryLevelChar> {
  private final InsulinDeliveryServiceModule module;

  /**
   * Asked for its value on every get() call rather than once when this factory is built.
   */
  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  private final Provider<BatteryLevelConverter> batteryLevelConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  public InsulinDeliveryServiceModule_ProvideGstBatteryLevelCharFactory(InsulinDeliveryServiceModule module,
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

  @Override
  public GstBatteryLevelChar get() {
    // Nothing is cached here, so each call runs the module method again. Any single-instance
    // behaviour has to come from a scope wrapped around this factory or from the module itself.
    return provideGstBatteryLevelChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), batteryLevelConverterProvider.get(), voidConverterProvider.get());
  }

  public static InsulinDeliveryServiceModule_ProvideGstBatteryLevelCharFactory create(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<BatteryLevelConverter> batteryLevelConverterProvider,
      Provider<VoidConverter> voidConverterProvider) {
    // Entry point for generated component code; it does the same as calling the constructor with
    // these five arguments.
    return new InsulinDeliveryServiceModule_ProvideGstBatteryLevelCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, batteryLevelConverterProvider, voidConverterProvider);
  }

  public static GstBatteryLevelChar provideGstBatteryLevelChar(InsulinDeliveryServiceModule module,
      GattConnection bleGattClientInternals, CharacteristicFactory characteristicFactory,
      BatteryLevelConverter batteryLevelConverter, VoidConverter voidConverter) {
    // Preconditions.checkNotNull throws NullPointerException when the module returns null, so the
    // failure shows up at this binding instead of later in whatever code uses the characteristic.
    return Preconditions.checkNotNull(module.provideGstBatteryLevelChar(bleGattClientInternals, characteristicFactory, batteryLevelConverter, voidConverter));
  }
}
