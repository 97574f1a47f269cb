/*
 * Supplies a CgmMeasurementChar to Dagger by handing five dependencies to
 * ContinuousGlucoseMonitoringServiceModule.provideCgmMeasurementChar. get() takes a
 * GattConnection, a CharacteristicFactory, a CgmMeasurementsConverter, a VoidConverter and a
 * GattEncryptor from their providers. It passes them, with the stored module, to the static
 * provideCgmMeasurementChar, which calls the module and rejects a null result. The constructor and
 * create only store the module and providers, so nothing is resolved until get() runs.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmMeasurementsConverter;

import converter2.VoidConverter;

import app.encryption.GattEncryptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class ContinuousGlucoseMonitoringServiceModule_ProvideCgmMeasurementCharFactory implements Factory<CgmMeasurementChar> {
  private final ContinuousGlucoseMonitoringServiceModule module;

  /**
   * Supplies the GattConnection that the module receives as its gattConnection argument.
   */
  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  private final Provider<CgmMeasurementsConverter> cgmMeasurementsConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  /**
   * Supplies the GattEncryptor that the module receives as its encryption argument.
   */
  private final Provider<GattEncryptor> encryptionProvider;

  public ContinuousGlucoseMonitoringServiceModule_ProvideCgmMeasurementCharFactory(ContinuousGlucoseMonitoringServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<CgmMeasurementsConverter> cgmMeasurementsConverterProvider, Provider<VoidConverter> voidConverterProvider, Provider<GattEncryptor> encryptionProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.cgmMeasurementsConverterProvider = cgmMeasurementsConverterProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.encryptionProvider = encryptionProvider;
  }

  /**
   * Builds the factory without calling any provider, so a provider that fails only shows it later,
   * inside get().
   */
  public static ContinuousGlucoseMonitoringServiceModule_ProvideCgmMeasurementCharFactory create(ContinuousGlucoseMonitoringServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<CgmMeasurementsConverter> cgmMeasurementsConverterProvider, Provider<VoidConverter> voidConverterProvider, Provider<GattEncryptor> encryptionProvider) {
    return new ContinuousGlucoseMonitoringServiceModule_ProvideCgmMeasurementCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, cgmMeasurementsConverterProvider, voidConverterProvider, encryptionProvider);
  }

  /**
   * A caller that already holds all five dependencies can build the characteristic here without
   * providers. Preconditions.checkNotNullFromProvides throws NullPointerException if the module
   * method returns null.
   */
  public static CgmMeasurementChar provideCgmMeasurementChar(ContinuousGlucoseMonitoringServiceModule module, GattConnection gattConnection, CharacteristicFactory characteristicFactory, CgmMeasurementsConverter cgmMeasurementsConverter, VoidConverter voidConverter, GattEncryptor encryption) {
    return Preconditions.checkNotNullFromProvides(module.provideCgmMeasurementChar(gattConnection, characteristicFactory, cgmMeasurementsConverter, voidConverter, encryption));
  }

  /**
   * Each call asks every provider again and calls the module again, and this class keeps no
   * result. Whether callers share one instance therefore depends on the providers and the module.
   * Java evaluates the arguments left to right, so the providers are asked in the order listed.
   */
  @Override
  public CgmMeasurementChar get() {
    return provideCgmMeasurementChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), cgmMeasurementsConverterProvider.get(), voidConverterProvider.get(), encryptionProvider.get());
  }
}
