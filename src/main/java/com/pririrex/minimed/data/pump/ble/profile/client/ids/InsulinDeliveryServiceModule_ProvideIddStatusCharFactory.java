/*
 * Creates IddStatusChar objects by supplying a GATT connection, a characteristic factory, an
 * IddStatusConverter, a VoidConverter and a GattEncryptor to
 * InsulinDeliveryServiceModule.provideIddStatusChar. The factory keeps the module and five
 * providers from construction onward. Every get resolves them and delegates through the static
 * provideIddStatusChar, which rejects a null result. The argument order in get and in the static
 * method follows the module signature, with the status converter before the VoidConverter.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.encryption.GattEncryptor;

import javax.inject.Provider;
public final class InsulinDeliveryServiceModule_ProvideIddStatusCharFactory implements Factory<IddStatusChar> {
  private final InsulinDeliveryServiceModule module;

  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  /**
   * Provider of the converter given to the module for this characteristic, third in argument
   * order.
   */
  private final Provider<IddStatusConverter> iddStatusConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  private final Provider<GattEncryptor> encryptionProvider;

  public InsulinDeliveryServiceModule_ProvideIddStatusCharFactory(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<IddStatusConverter> iddStatusConverterProvider,
      Provider<VoidConverter> voidConverterProvider, Provider<GattEncryptor> encryptionProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.iddStatusConverterProvider = iddStatusConverterProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.encryptionProvider = encryptionProvider;
  }

  /**
   * Pulls a fresh value from every provider per call, left to right, and forwards them with the
   * stored module.
   */
  @Override
  public IddStatusChar get() {
    return provideIddStatusChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), iddStatusConverterProvider.get(), voidConverterProvider.get(), encryptionProvider.get());
  }

  /**
   * Mirrors the constructor exactly. Because no provider is called here, a missing binding shows
   * only on the first get.
   */
  public static InsulinDeliveryServiceModule_ProvideIddStatusCharFactory create(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<IddStatusConverter> iddStatusConverterProvider,
      Provider<VoidConverter> voidConverterProvider, Provider<GattEncryptor> encryptionProvider) {
    return new InsulinDeliveryServiceModule_ProvideIddStatusCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, iddStatusConverterProvider, voidConverterProvider, encryptionProvider);
  }

  /**
   * Delegates to the module; checkNotNullFromProvides throws NullPointerException when
   * provideIddStatusChar yields null, so injection never sees a null IddStatusChar.
   */
  public static IddStatusChar provideIddStatusChar(InsulinDeliveryServiceModule module,
      GattConnection bleGattClientInternals, CharacteristicFactory characteristicFactory,
      IddStatusConverter iddStatusConverter, VoidConverter voidConverter,
      GattEncryptor encryption) {
    return Preconditions.checkNotNullFromProvides(module.provideIddStatusChar(bleGattClientInternals, characteristicFactory, iddStatusConverter, voidConverter, encryption));
  }
}
