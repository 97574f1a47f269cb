/*
 * Supplies a CgmTimeOfSensorExpirationChar to Dagger by passing a GattConnection, a
 * CharacteristicFactory, a CgmTimeOfSensorExpirationConverter and a VoidConverter to
 * ContinuousGlucoseMonitoringServiceModule.provideCgmTimeOfSensorExpirationChar. The constructor
 * and create only keep the module and the four providers. get() resolves them and forwards the
 * values to the static provide method, which throws NullPointerException if the module returns
 * null. Like the run-time and calibration factories, it requests no GattEncryptor.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmTimeOfSensorExpirationConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class ContinuousGlucoseMonitoringServiceModule_ProvideCgmTimeOfSensorExpirationCharFactory implements Factory<CgmTimeOfSensorExpirationChar> {
  private final ContinuousGlucoseMonitoringServiceModule module;

  /**
   * Supplies the connection that the module receives as gattConnection.
   */
  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  /**
   * Supplies the converter that the module pairs with this characteristic.
   */
  private final Provider<CgmTimeOfSensorExpirationConverter> cgmTimeOfSensorExpirationConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  public ContinuousGlucoseMonitoringServiceModule_ProvideCgmTimeOfSensorExpirationCharFactory(ContinuousGlucoseMonitoringServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<CgmTimeOfSensorExpirationConverter> cgmTimeOfSensorExpirationConverterProvider, Provider<VoidConverter> voidConverterProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.cgmTimeOfSensorExpirationConverterProvider = cgmTimeOfSensorExpirationConverterProvider;
    this.voidConverterProvider = voidConverterProvider;
  }

  /**
   * Creates the factory without calling any provider.
   */
  public static ContinuousGlucoseMonitoringServiceModule_ProvideCgmTimeOfSensorExpirationCharFactory create(ContinuousGlucoseMonitoringServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<CgmTimeOfSensorExpirationConverter> cgmTimeOfSensorExpirationConverterProvider, Provider<VoidConverter> voidConverterProvider) {
    return new ContinuousGlucoseMonitoringServiceModule_ProvideCgmTimeOfSensorExpirationCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, cgmTimeOfSensorExpirationConverterProvider, voidConverterProvider);
  }

  /**
   * Builds the characteristic from already built dependencies. A null from the module becomes a
   * NullPointerException through checkNotNullFromProvides.
   */
  public static CgmTimeOfSensorExpirationChar provideCgmTimeOfSensorExpirationChar(ContinuousGlucoseMonitoringServiceModule module, GattConnection gattConnection, CharacteristicFactory characteristicFactory, CgmTimeOfSensorExpirationConverter cgmTimeOfSensorExpirationConverter, VoidConverter voidConverter) {
    return Preconditions.checkNotNullFromProvides(module.provideCgmTimeOfSensorExpirationChar(gattConnection, characteristicFactory, cgmTimeOfSensorExpirationConverter, voidConverter));
  }

  /**
   * Resolves all four providers and calls the module on every call. No instance is cached here, so
   * sharing depends on the providers and the module.
   */
  @Override
  public CgmTimeOfSensorExpirationChar get() {
    return provideCgmTimeOfSensorExpirationChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), cgmTimeOfSensorExpirationConverterProvider.get(), voidConverterProvider.get());
  }
}
