/*
 * Dagger factory for IddAnnunciationStatusChar. It gathers a GATT connection, a characteristic
 * factory, a PumpAnnunciationConverter, a VoidConverter and a GattEncryptor, then asks
 * InsulinDeliveryServiceModule to assemble the characteristic from them. Providers are stored at
 * construction and resolved only inside get(), so the graph can be wired before any of these
 * dependencies exist. Unlike the battery level factory, this one also forwards an encryptor to the
 * module.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.GattConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.encryption.GattEncryptor;

import javax.inject.Provider;
import characteristic.CharacteristicFactory;

import converter2.VoidConverter;

public final class InsulinDeliveryServiceModule_ProvideIddAnnunciationStatusCharFactory implements Factory<IddAnnunciationStatusChar> {
  private final InsulinDeliveryServiceModule module;

  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  private final Provider<PumpAnnunciationConverter> pumpAnnunciationConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  /**
   * Supplies the GattEncryptor, which is passed unchanged as the module method's last argument.
   */
  private final Provider<GattEncryptor> encryptionProvider;

  public InsulinDeliveryServiceModule_ProvideIddAnnunciationStatusCharFactory(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<PumpAnnunciationConverter> pumpAnnunciationConverterProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<GattEncryptor> encryptionProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.pumpAnnunciationConverterProvider = pumpAnnunciationConverterProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.encryptionProvider = encryptionProvider;
  }

  @Override
  public IddAnnunciationStatusChar get() {
    // Resolves all five providers on every call, in the same order as the module's parameters, and
    // calls the module each time.
    return provideIddAnnunciationStatusChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), pumpAnnunciationConverterProvider.get(), voidConverterProvider.get(), encryptionProvider.get());
  }

  public static InsulinDeliveryServiceModule_ProvideIddAnnunciationStatusCharFactory create(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<PumpAnnunciationConverter> pumpAnnunciationConverterProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<GattEncryptor> encryptionProvider) {
    // Static shortcut for the constructor, with identical argument order.
    return new InsulinDeliveryServiceModule_ProvideIddAnnunciationStatusCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, pumpAnnunciationConverterProvider, voidConverterProvider, encryptionProvider);
  }

  public static IddAnnunciationStatusChar provideIddAnnunciationStatusChar(
      InsulinDeliveryServiceModule module, GattConnection bleGattClientInternals,
      CharacteristicFactory characteristicFactory,
      PumpAnnunciationConverter pumpAnnunciationConverter, VoidConverter voidConverter,
      GattEncryptor encryption) {
    // Every parameter has a distinct type, so putting two arguments in the wrong order fails to
    // compile instead of silently wiring the wrong dependency. A null returned by the module
    // raises NullPointerException here.
    return Preconditions.checkNotNull(module.provideIddAnnunciationStatusChar(bleGattClientInternals, characteristicFactory, pumpAnnunciationConverter, voidConverter, encryption));
  }
}
