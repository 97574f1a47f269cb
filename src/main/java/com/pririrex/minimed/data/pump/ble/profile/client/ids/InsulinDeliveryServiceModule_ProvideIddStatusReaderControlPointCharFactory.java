/*
 * Supplies IddStatusReaderControlPointChar instances by passing seven values to
 * InsulinDeliveryServiceModule.provideIddStatusReaderControlPointChar: the GATT connection, the
 * characteristic factory, a VoidConverter, an IddStatusReaderCommandConverter, an
 * IddStatusReaderResponseConverter and a GattEncryptor, plus the module itself in the static call.
 * The module and six providers are stored at construction and not touched until get. Each get
 * resolves every provider in declaration order and funnels the values through the static
 * provideIddStatusReaderControlPointChar, which refuses a null result. The command converter
 * precedes the response converter in both get and the module call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusReaderCommandConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusReaderResponseConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.encryption.GattEncryptor;

import javax.inject.Provider;
public final class InsulinDeliveryServiceModule_ProvideIddStatusReaderControlPointCharFactory implements Factory<IddStatusReaderControlPointChar> {
  private final InsulinDeliveryServiceModule module;

  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  /**
   * Provider of the converter the module receives for commands sent through this control point.
   */
  private final Provider<IddStatusReaderCommandConverter> iddStatusReaderCommandConverterProvider;

  /**
   * Provider of the converter for responses, passed right after the command converter.
   */
  private final Provider<IddStatusReaderResponseConverter> iddStatusReaderResponseConverterProvider;

  /**
   * Supplies the GattEncryptor, which is the final argument to the module method.
   */
  private final Provider<GattEncryptor> encryptionProvider;

  public InsulinDeliveryServiceModule_ProvideIddStatusReaderControlPointCharFactory(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<IddStatusReaderCommandConverter> iddStatusReaderCommandConverterProvider,
      Provider<IddStatusReaderResponseConverter> iddStatusReaderResponseConverterProvider,
      Provider<GattEncryptor> encryptionProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.iddStatusReaderCommandConverterProvider = iddStatusReaderCommandConverterProvider;
    this.iddStatusReaderResponseConverterProvider = iddStatusReaderResponseConverterProvider;
    this.encryptionProvider = encryptionProvider;
  }

  /**
   * Resolves all six providers on each call. Swapping two same-position arguments would not
   * compile only where their types differ, so order must be kept in step with the module by hand.
   */
  @Override
  public IddStatusReaderControlPointChar get() {
    return provideIddStatusReaderControlPointChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), iddStatusReaderCommandConverterProvider.get(), iddStatusReaderResponseConverterProvider.get(), encryptionProvider.get());
  }

  /**
   * Factory method equal to the constructor; it only stores the six providers and the module.
   */
  public static InsulinDeliveryServiceModule_ProvideIddStatusReaderControlPointCharFactory create(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<IddStatusReaderCommandConverter> iddStatusReaderCommandConverterProvider,
      Provider<IddStatusReaderResponseConverter> iddStatusReaderResponseConverterProvider,
      Provider<GattEncryptor> encryptionProvider) {
    return new InsulinDeliveryServiceModule_ProvideIddStatusReaderControlPointCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, voidConverterProvider, iddStatusReaderCommandConverterProvider, iddStatusReaderResponseConverterProvider, encryptionProvider);
  }

  /**
   * Static delegate to the module. checkNotNullFromProvides throws NullPointerException if the
   * module hands back null rather than letting null be injected.
   */
  public static IddStatusReaderControlPointChar provideIddStatusReaderControlPointChar(
      InsulinDeliveryServiceModule module, GattConnection bleGattClientInternals,
      CharacteristicFactory characteristicFactory, VoidConverter voidConverter,
      IddStatusReaderCommandConverter iddStatusReaderCommandConverter,
      IddStatusReaderResponseConverter iddStatusReaderResponseConverter,
      GattEncryptor encryption) {
    return Preconditions.checkNotNullFromProvides(module.provideIddStatusReaderControlPointChar(bleGattClientInternals, characteristicFactory, voidConverter, iddStatusReaderCommandConverter, iddStatusReaderResponseConverter, encryption));
  }
}
