/*
 * Supplies IddHistoryDataChar instances by forwarding a GATT connection, a characteristic factory,
 * a VoidConverter, an IddHistoryRecordConverter and a GattEncryptor to
 * InsulinDeliveryServiceModule.provideIddHistoryDataChar. The factory keeps the module and five
 * providers and resolves nothing until get is called. Each get then fetches one value from every
 * provider and routes them through the static provideIddHistoryDataChar, which fails fast on a
 * null result. Here the VoidConverter comes before the record converter, so any change to the
 * module signature must keep the argument order in both get and the static method aligned.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddHistoryRecordConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.encryption.GattEncryptor;

import javax.inject.Provider;
public final class InsulinDeliveryServiceModule_ProvideIddHistoryDataCharFactory implements Factory<IddHistoryDataChar> {
  private final InsulinDeliveryServiceModule module;

  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  /**
   * Holds an IddHistoryRecordConverter despite the field name. It is the fourth module argument,
   * after the VoidConverter.
   */
  private final Provider<IddHistoryRecordConverter> iddHistoryDataConverterProvider;

  private final Provider<GattEncryptor> encryptionProvider;

  public InsulinDeliveryServiceModule_ProvideIddHistoryDataCharFactory(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<IddHistoryRecordConverter> iddHistoryDataConverterProvider,
      Provider<GattEncryptor> encryptionProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.iddHistoryDataConverterProvider = iddHistoryDataConverterProvider;
    this.encryptionProvider = encryptionProvider;
  }

  /**
   * Resolves all five providers anew on each call and hands them to the static method below,
   * together with the stored module.
   */
  @Override
  public IddHistoryDataChar get() {
    return provideIddHistoryDataChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), iddHistoryDataConverterProvider.get(), encryptionProvider.get());
  }

  /**
   * Alternative to the constructor that takes exactly the same arguments in the same order. It
   * neither validates the providers nor calls them.
   */
  public static InsulinDeliveryServiceModule_ProvideIddHistoryDataCharFactory create(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<IddHistoryRecordConverter> iddHistoryDataConverterProvider,
      Provider<GattEncryptor> encryptionProvider) {
    return new InsulinDeliveryServiceModule_ProvideIddHistoryDataCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, voidConverterProvider, iddHistoryDataConverterProvider, encryptionProvider);
  }

  /**
   * Direct path for callers that hold the dependencies themselves. A null return from the module's
   * provideIddHistoryDataChar causes checkNotNullFromProvides to throw NullPointerException.
   */
  public static IddHistoryDataChar provideIddHistoryDataChar(InsulinDeliveryServiceModule module,
      GattConnection bleGattClientInternals, CharacteristicFactory characteristicFactory,
      VoidConverter voidConverter, IddHistoryRecordConverter iddHistoryDataConverter,
      GattEncryptor encryption) {
    return Preconditions.checkNotNullFromProvides(module.provideIddHistoryDataChar(bleGattClientInternals, characteristicFactory, voidConverter, iddHistoryDataConverter, encryption));
  }
}
