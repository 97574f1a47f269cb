/*
 * Supplies a CgmSessionStartTimeChar to Dagger by asking
 * ContinuousGlucoseMonitoringServiceModule.provideCgmSessionStartTimeChar to build it. The module
 * receives a GattConnection, a CharacteristicFactory, a start-time converter, a VoidConverter and
 * a GattEncryptor. The constructor and create only keep the module and the five providers. get()
 * resolves the providers and hands the values to the static provide method, which rejects a null
 * result from the module.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSessionStartTimeConverter;

import converter2.VoidConverter;

import app.encryption.GattEncryptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class ContinuousGlucoseMonitoringServiceModule_ProvideCgmSessionStartTimeCharFactory implements Factory<CgmSessionStartTimeChar> {
  private final ContinuousGlucoseMonitoringServiceModule module;

  /**
   * Supplies the GattConnection that the module receives under the name gattConnection.
   */
  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  private final Provider<CgmSessionStartTimeConverter> cgmSessionStartTimeConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  /**
   * Supplies the GattEncryptor that the module receives as its encryption argument, a dependency
   * the run-time factory does not request.
   */
  private final Provider<GattEncryptor> encryptionProvider;

  public ContinuousGlucoseMonitoringServiceModule_ProvideCgmSessionStartTimeCharFactory(ContinuousGlucoseMonitoringServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<CgmSessionStartTimeConverter> cgmSessionStartTimeConverterProvider, Provider<VoidConverter> voidConverterProvider, Provider<GattEncryptor> encryptionProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.cgmSessionStartTimeConverterProvider = cgmSessionStartTimeConverterProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.encryptionProvider = encryptionProvider;
  }

  public static ContinuousGlucoseMonitoringServiceModule_ProvideCgmSessionStartTimeCharFactory create(ContinuousGlucoseMonitoringServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<CgmSessionStartTimeConverter> cgmSessionStartTimeConverterProvider, Provider<VoidConverter> voidConverterProvider, Provider<GattEncryptor> encryptionProvider) {
    return new ContinuousGlucoseMonitoringServiceModule_ProvideCgmSessionStartTimeCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, cgmSessionStartTimeConverterProvider, voidConverterProvider, encryptionProvider);
  }

  /**
   * Static, so a caller holding all five dependencies can build the characteristic without
   * providers. Preconditions.checkNotNullFromProvides throws NullPointerException when the module
   * returns null.
   */
  public static CgmSessionStartTimeChar provideCgmSessionStartTimeChar(ContinuousGlucoseMonitoringServiceModule module, GattConnection gattConnection, CharacteristicFactory characteristicFactory, CgmSessionStartTimeConverter cgmSessionStartTimeConverter, VoidConverter voidConverter, GattEncryptor encryption) {
    return Preconditions.checkNotNullFromProvides(module.provideCgmSessionStartTimeChar(gattConnection, characteristicFactory, cgmSessionStartTimeConverter, voidConverter, encryption));
  }

  /**
   * Each call resolves the five providers left to right and calls the module again, keeping
   * nothing between calls. Any sharing of one instance must therefore come from the providers or
   * the module.
   */
  @Override
  public CgmSessionStartTimeChar get() {
    return provideCgmSessionStartTimeChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), cgmSessionStartTimeConverterProvider.get(), voidConverterProvider.get(), encryptionProvider.get());
  }
}
