/*
 * Provides IddStatusChangedChar instances by passing a GATT connection, a characteristic factory,
 * an IddStatusChangeConverter, a VoidConverter and a GattEncryptor to
 * InsulinDeliveryServiceModule.provideIddStatusChangedChar. Construction only records the module
 * and the providers. The work happens in get, which pulls one value from each provider and
 * forwards them through the static provideIddStatusChangedChar. That method refuses a null result,
 * so a broken module binding fails at injection time rather than later at a use site.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusChangeConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.encryption.GattEncryptor;

import javax.inject.Provider;
public final class InsulinDeliveryServiceModule_ProvideIddStatusChangedCharFactory implements Factory<IddStatusChangedChar> {
  private final InsulinDeliveryServiceModule module;

  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  /**
   * Provider of the converter that the module pairs with this characteristic; it is passed before
   * the VoidConverter.
   */
  private final Provider<IddStatusChangeConverter> iddStatusChangeConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  private final Provider<GattEncryptor> encryptionProvider;

  public InsulinDeliveryServiceModule_ProvideIddStatusChangedCharFactory(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<IddStatusChangeConverter> iddStatusChangeConverterProvider,
      Provider<VoidConverter> voidConverterProvider, Provider<GattEncryptor> encryptionProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.iddStatusChangeConverterProvider = iddStatusChangeConverterProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.encryptionProvider = encryptionProvider;
  }

  /**
   * Each call asks all five providers for a value, so repeated gets can yield distinct objects
   * unless the providers or the module return shared ones.
   */
  @Override
  public IddStatusChangedChar get() {
    return provideIddStatusChangedChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), iddStatusChangeConverterProvider.get(), voidConverterProvider.get(), encryptionProvider.get());
  }

  /**
   * Same effect as calling the constructor directly; no provider is invoked here.
   */
  public static InsulinDeliveryServiceModule_ProvideIddStatusChangedCharFactory create(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<IddStatusChangeConverter> iddStatusChangeConverterProvider,
      Provider<VoidConverter> voidConverterProvider, Provider<GattEncryptor> encryptionProvider) {
    return new InsulinDeliveryServiceModule_ProvideIddStatusChangedCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, iddStatusChangeConverterProvider, voidConverterProvider, encryptionProvider);
  }

  /**
   * Static path that also serves callers outside the provider mechanism. If the module's
   * provideIddStatusChangedChar returns null, checkNotNullFromProvides throws
   * NullPointerException.
   */
  public static IddStatusChangedChar provideIddStatusChangedChar(InsulinDeliveryServiceModule module,
      GattConnection bleGattClientInternals, CharacteristicFactory characteristicFactory,
      IddStatusChangeConverter iddStatusChangeConverter, VoidConverter voidConverter,
      GattEncryptor encryption) {
    return Preconditions.checkNotNullFromProvides(module.provideIddStatusChangedChar(bleGattClientInternals, characteristicFactory, iddStatusChangeConverter, voidConverter, encryption));
  }
}
