/*
 * Supplies a CgmStatusChar to Dagger by delegating to
 * ContinuousGlucoseMonitoringServiceModule.provideCgmStatusChar. The module receives a
 * GattConnection, a CharacteristicFactory, a CgmStatusConverter, a VoidConverter and a
 * GattEncryptor. Construction only stores the module and the providers. get() resolves them in
 * order and passes the values to the static provideCgmStatusChar, which rejects a null result.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmStatusConverter;

import converter2.VoidConverter;

import app.encryption.GattEncryptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class ContinuousGlucoseMonitoringServiceModule_ProvideCgmStatusCharFactory implements Factory<CgmStatusChar> {
  private final ContinuousGlucoseMonitoringServiceModule module;

  /**
   * Supplies the GattConnection that the module receives as gattConnection.
   */
  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  private final Provider<CgmStatusConverter> cgmStatusConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  /**
   * Supplies the GattEncryptor that the module receives as its encryption argument.
   */
  private final Provider<GattEncryptor> encryptionProvider;

  public ContinuousGlucoseMonitoringServiceModule_ProvideCgmStatusCharFactory(ContinuousGlucoseMonitoringServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<CgmStatusConverter> cgmStatusConverterProvider, Provider<VoidConverter> voidConverterProvider, Provider<GattEncryptor> encryptionProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.cgmStatusConverterProvider = cgmStatusConverterProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.encryptionProvider = encryptionProvider;
  }

  /**
   * Builds the factory for Dagger wiring; a broken provider surfaces only when get() is called,
   * not here.
   */
  public static ContinuousGlucoseMonitoringServiceModule_ProvideCgmStatusCharFactory create(ContinuousGlucoseMonitoringServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<CgmStatusConverter> cgmStatusConverterProvider, Provider<VoidConverter> voidConverterProvider, Provider<GattEncryptor> encryptionProvider) {
    return new ContinuousGlucoseMonitoringServiceModule_ProvideCgmStatusCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, cgmStatusConverterProvider, voidConverterProvider, encryptionProvider);
  }

  /**
   * Lets a caller that already holds all five dependencies build the characteristic directly. A
   * null from the module makes checkNotNullFromProvides throw NullPointerException.
   */
  public static CgmStatusChar provideCgmStatusChar(ContinuousGlucoseMonitoringServiceModule module, GattConnection gattConnection, CharacteristicFactory characteristicFactory, CgmStatusConverter cgmStatusConverter, VoidConverter voidConverter, GattEncryptor encryption) {
    return Preconditions.checkNotNullFromProvides(module.provideCgmStatusChar(gattConnection, characteristicFactory, cgmStatusConverter, voidConverter, encryption));
  }

  /**
   * Every call queries the five providers again and calls the module again, so this factory on its
   * own gives no single shared instance.
   */
  @Override
  public CgmStatusChar get() {
    return provideCgmStatusChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), cgmStatusConverterProvider.get(), voidConverterProvider.get(), encryptionProvider.get());
  }
}
