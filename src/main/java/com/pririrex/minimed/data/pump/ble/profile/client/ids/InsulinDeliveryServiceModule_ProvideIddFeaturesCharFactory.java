/*
 * Builds an IddFeaturesChar for the Dagger object graph. The constructor or create stores one
 * InsulinDeliveryServiceModule and five providers: a GATT connection, a characteristic factory, an
 * IddFeaturesConverter, a VoidConverter and a GattEncryptor. Each get call asks every provider for
 * a value and passes all of them, in the module method's parameter order, through the static
 * provideIddFeaturesChar. That method delegates to the module and refuses a null result.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddFeaturesConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.encryption.GattEncryptor;

import javax.inject.Provider;
public final class InsulinDeliveryServiceModule_ProvideIddFeaturesCharFactory implements Factory<IddFeaturesChar> {
  /**
   * Module whose provideIddFeaturesChar does the real construction; the same instance serves every
   * get call on this factory.
   */
  private final InsulinDeliveryServiceModule module;

  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  private final Provider<IddFeaturesConverter> iddFeaturesConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  private final Provider<GattEncryptor> encryptionProvider;

  public InsulinDeliveryServiceModule_ProvideIddFeaturesCharFactory(InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<IddFeaturesConverter> iddFeaturesConverterProvider,
      Provider<VoidConverter> voidConverterProvider, Provider<GattEncryptor> encryptionProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.iddFeaturesConverterProvider = iddFeaturesConverterProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.encryptionProvider = encryptionProvider;
  }

  /**
   * Calls each provider on every invocation, left to right as Java evaluates arguments. Whether
   * the dependencies are fresh or shared therefore depends on how those providers are bound, not
   * on this factory.
   */
  @Override
  public IddFeaturesChar get() {
    return provideIddFeaturesChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), iddFeaturesConverterProvider.get(), voidConverterProvider.get(), encryptionProvider.get());
  }

  /**
   * Does the same as the constructor. It only stores the providers and calls none of them, so
   * nothing is resolved until get runs.
   */
  public static InsulinDeliveryServiceModule_ProvideIddFeaturesCharFactory create(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<IddFeaturesConverter> iddFeaturesConverterProvider,
      Provider<VoidConverter> voidConverterProvider, Provider<GattEncryptor> encryptionProvider) {
    return new InsulinDeliveryServiceModule_ProvideIddFeaturesCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, iddFeaturesConverterProvider, voidConverterProvider, encryptionProvider);
  }

  /**
   * Usable without a factory instance when the dependencies are already in hand.
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
   * characteristic never enters the graph.
   */
  public static IddFeaturesChar provideIddFeaturesChar(InsulinDeliveryServiceModule module,
      GattConnection bleGattClientInternals, CharacteristicFactory characteristicFactory,
      IddFeaturesConverter iddFeaturesConverter, VoidConverter voidConverter,
      GattEncryptor encryption) {
    return Preconditions.checkNotNullFromProvides(module.provideIddFeaturesChar(bleGattClientInternals, characteristicFactory, iddFeaturesConverter, voidConverter, encryption));
  }
}
