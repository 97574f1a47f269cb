/*
 * Supplies a CgmTimeOfNextCalibrationRecommendedChar to Dagger from a GattConnection, a
 * CharacteristicFactory, a CgmTimeOfNextCalibrationRecommendedConverter and a VoidConverter. No
 * GattEncryptor is among these dependencies. get() resolves the four providers and passes their
 * values, with the stored module, to the static provide method. That method calls
 * ContinuousGlucoseMonitoringServiceModule and throws if the result is null. Nothing is resolved
 * at construction time.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmTimeOfNextCalibrationRecommendedConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class ContinuousGlucoseMonitoringServiceModule_ProvideCgmTimeOfNextCalibrationRecommendedCharFactory implements Factory<CgmTimeOfNextCalibrationRecommendedChar> {
  private final ContinuousGlucoseMonitoringServiceModule module;

  /**
   * Supplies the connection that the module receives as gattConnection.
   */
  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  /**
   * Supplies the converter that the module pairs with this characteristic.
   */
  private final Provider<CgmTimeOfNextCalibrationRecommendedConverter> cgmTimeOfNextCalibrationRecommendedConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  public ContinuousGlucoseMonitoringServiceModule_ProvideCgmTimeOfNextCalibrationRecommendedCharFactory(ContinuousGlucoseMonitoringServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<CgmTimeOfNextCalibrationRecommendedConverter> cgmTimeOfNextCalibrationRecommendedConverterProvider, Provider<VoidConverter> voidConverterProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.cgmTimeOfNextCalibrationRecommendedConverterProvider = cgmTimeOfNextCalibrationRecommendedConverterProvider;
    this.voidConverterProvider = voidConverterProvider;
  }

  /**
   * Stores its arguments only, so provider failures appear later, inside get().
   */
  public static ContinuousGlucoseMonitoringServiceModule_ProvideCgmTimeOfNextCalibrationRecommendedCharFactory create(ContinuousGlucoseMonitoringServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<CgmTimeOfNextCalibrationRecommendedConverter> cgmTimeOfNextCalibrationRecommendedConverterProvider, Provider<VoidConverter> voidConverterProvider) {
    return new ContinuousGlucoseMonitoringServiceModule_ProvideCgmTimeOfNextCalibrationRecommendedCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, cgmTimeOfNextCalibrationRecommendedConverterProvider, voidConverterProvider);
  }

  /**
   * Builds the characteristic straight from already resolved dependencies.
   * checkNotNullFromProvides turns a null module result into a NullPointerException.
   */
  public static CgmTimeOfNextCalibrationRecommendedChar provideCgmTimeOfNextCalibrationRecommendedChar(ContinuousGlucoseMonitoringServiceModule module, GattConnection gattConnection, CharacteristicFactory characteristicFactory, CgmTimeOfNextCalibrationRecommendedConverter cgmTimeOfNextCalibrationRecommendedConverter, VoidConverter voidConverter) {
    return Preconditions.checkNotNullFromProvides(module.provideCgmTimeOfNextCalibrationRecommendedChar(gattConnection, characteristicFactory, cgmTimeOfNextCalibrationRecommendedConverter, voidConverter));
  }

  /**
   * Each call asks all four providers, left to right, and then the module again, keeping nothing
   * between calls.
   */
  @Override
  public CgmTimeOfNextCalibrationRecommendedChar get() {
    return provideCgmTimeOfNextCalibrationRecommendedChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), cgmTimeOfNextCalibrationRecommendedConverterProvider.get(), voidConverterProvider.get());
  }
}
