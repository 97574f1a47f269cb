/*
 * Builds the CGM specific operations control point characteristic for dependency injection by
 * passing the work to ContinuousGlucoseMonitoringServiceModule.provideSocpChar. It works like the
 * RACP factory, with two differences: the request and response converters come before the void
 * converter, and a GattEncryptor provider is added as the last dependency. get() resolves all six
 * providers on every call and passes them with the stored module to the static provideSocpChar,
 * which rejects a null result.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import app.ble.characteristic.GattConnection;

import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSocpRequestConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSocpResponseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.encryption.GattEncryptor;

import javax.inject.Provider;

import converter2.VoidConverter;

import characteristic.CharacteristicFactory;

public final class ContinuousGlucoseMonitoringServiceModule_ProvideSocpCharFactory implements Factory<CgmSocpChar> {
  private final ContinuousGlucoseMonitoringServiceModule module;

  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  private final Provider<CgmSocpRequestConverter> cgmSocpRequestConverterProvider;

  private final Provider<CgmSocpResponseConverter> cgmSocpResponseConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  /**
   * Encryption dependency with no counterpart in the RACP factory; it is forwarded as the last
   * argument of provideSocpChar.
   */
  private final Provider<GattEncryptor> encryptionProvider;

  /**
   * Parameter order differs from the RACP factory: the converter pair precedes the void converter.
   * Swapping providers of the same generic shape would not compile, but reordering the call in
   * get() must keep this order.
   */
  public ContinuousGlucoseMonitoringServiceModule_ProvideSocpCharFactory(
      ContinuousGlucoseMonitoringServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<CgmSocpRequestConverter> cgmSocpRequestConverterProvider,
      Provider<CgmSocpResponseConverter> cgmSocpResponseConverterProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<GattEncryptor> encryptionProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.cgmSocpRequestConverterProvider = cgmSocpRequestConverterProvider;
    this.cgmSocpResponseConverterProvider = cgmSocpResponseConverterProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.encryptionProvider = encryptionProvider;
  }

  public static ContinuousGlucoseMonitoringServiceModule_ProvideSocpCharFactory create(
      ContinuousGlucoseMonitoringServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<CgmSocpRequestConverter> cgmSocpRequestConverterProvider,
      Provider<CgmSocpResponseConverter> cgmSocpResponseConverterProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<GattEncryptor> encryptionProvider) {
    return new ContinuousGlucoseMonitoringServiceModule_ProvideSocpCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, cgmSocpRequestConverterProvider, cgmSocpResponseConverterProvider, voidConverterProvider, encryptionProvider);
  }

  /**
   * Shared by get() and by callers that already hold resolved dependencies; the module decides how
   * the encryptor and converters are wired into the characteristic.
   */
  public static CgmSocpChar provideSocpChar(ContinuousGlucoseMonitoringServiceModule instance,
      GattConnection bleGattClientInternals, CharacteristicFactory characteristicFactory,
      CgmSocpRequestConverter cgmSocpRequestConverter,
      CgmSocpResponseConverter cgmSocpResponseConverter, VoidConverter voidConverter,
      GattEncryptor encryption) {
    // Dagger's checkNotNullFromProvides turns a null result from the module into a
    // NullPointerException here, instead of leaving it to surface later.
    return Preconditions.checkNotNullFromProvides(instance.provideSocpChar(bleGattClientInternals, characteristicFactory, cgmSocpRequestConverter, cgmSocpResponseConverter, voidConverter, encryption));
  }

  @Override
  public CgmSocpChar get() {
    // Each call resolves every provider again and builds a new characteristic through the module;
    // no scoping is applied in this class.
    return provideSocpChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), cgmSocpRequestConverterProvider.get(), cgmSocpResponseConverterProvider.get(), voidConverterProvider.get(), encryptionProvider.get());
  }
}
