/*
 * Dagger factory for IddCommandDataChar. It supplies InsulinDeliveryServiceModule with a GATT
 * connection, a characteristic factory, a VoidConverter, an IddCommandDataConverter and a
 * GattEncryptor. Its shape mirrors the command control point characteristic factory, except that a
 * single data converter takes the place of the command and response converter pair. Provider
 * values are fetched only when get() runs, and the module's result must be non-null.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.GattConnection;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddCommandDataConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.encryption.GattEncryptor;

import javax.inject.Provider;
import characteristic.CharacteristicFactory;

import converter2.VoidConverter;

public final class InsulinDeliveryServiceModule_ProvideIddCommandDataCharFactory implements Factory<IddCommandDataChar> {
  private final InsulinDeliveryServiceModule module;

  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  /**
   * Resolved on each get() like the other providers and passed to the module between the
   * VoidConverter and the encryptor.
   */
  private final Provider<IddCommandDataConverter> iddCommandDataConverterProvider;

  private final Provider<GattEncryptor> encryptionProvider;

  public InsulinDeliveryServiceModule_ProvideIddCommandDataCharFactory(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<IddCommandDataConverter> iddCommandDataConverterProvider,
      Provider<GattEncryptor> encryptionProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.iddCommandDataConverterProvider = iddCommandDataConverterProvider;
    this.encryptionProvider = encryptionProvider;
  }

  @Override
  public IddCommandDataChar get() {
    // Calls the module on every invocation with freshly resolved arguments; this factory does not
    // reuse a previously built characteristic.
    return provideIddCommandDataChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), iddCommandDataConverterProvider.get(), encryptionProvider.get());
  }

  public static InsulinDeliveryServiceModule_ProvideIddCommandDataCharFactory create(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<IddCommandDataConverter> iddCommandDataConverterProvider,
      Provider<GattEncryptor> encryptionProvider) {
    // Static alternative to the constructor that takes the same six arguments in the same order.
    return new InsulinDeliveryServiceModule_ProvideIddCommandDataCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, voidConverterProvider, iddCommandDataConverterProvider, encryptionProvider);
  }

  public static IddCommandDataChar provideIddCommandDataChar(InsulinDeliveryServiceModule module,
      GattConnection bleGattClientInternals, CharacteristicFactory characteristicFactory,
      VoidConverter voidConverter, IddCommandDataConverter iddCommandDataConverter,
      GattEncryptor encryption) {
    // Dagger's checkNotNull turns a null from the module into an immediate NullPointerException,
    // which surfaces when IddCommandDataChar is first requested, for example while building the
    // command control point.
    return Preconditions.checkNotNull(module.provideIddCommandDataChar(bleGattClientInternals, characteristicFactory, voidConverter, iddCommandDataConverter, encryption));
  }
}
