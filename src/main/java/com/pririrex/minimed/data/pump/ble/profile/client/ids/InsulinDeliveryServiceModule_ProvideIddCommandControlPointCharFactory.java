/*
 * Dagger factory that produces an IddCommandControlPointChar. It gives
 * InsulinDeliveryServiceModule a GATT connection, a characteristic factory, a VoidConverter, an
 * IddCommandConverter, an IddCommandResponseConverter and a GattEncryptor. Construction only
 * records the six providers. get() resolves each one and delegates to the static provide method,
 * which forwards to the module and rejects a null result. The characteristic built here is also
 * one of the inputs taken by the IddCommandControlPoint factory in this package.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.GattConnection;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddCommandConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddCommandResponseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.encryption.GattEncryptor;

import javax.inject.Provider;
import characteristic.CharacteristicFactory;

import converter2.VoidConverter;

public final class InsulinDeliveryServiceModule_ProvideIddCommandControlPointCharFactory implements Factory<IddCommandControlPointChar> {
  private final InsulinDeliveryServiceModule module;

  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  /**
   * In this factory the VoidConverter comes before the two command converters, both here and in
   * the module call. That differs from the annunciation factory, where the VoidConverter follows
   * the other converter.
   */
  private final Provider<VoidConverter> voidConverterProvider;

  private final Provider<IddCommandConverter> iddCommandConverterProvider;

  /**
   * Resolved separately from the IddCommandConverter on each get(), so the two converters never
   * share a lookup.
   */
  private final Provider<IddCommandResponseConverter> iddCommandResponseConverterProvider;

  private final Provider<GattEncryptor> encryptionProvider;

  public InsulinDeliveryServiceModule_ProvideIddCommandControlPointCharFactory(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<IddCommandConverter> iddCommandConverterProvider,
      Provider<IddCommandResponseConverter> iddCommandResponseConverterProvider,
      Provider<GattEncryptor> encryptionProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.iddCommandConverterProvider = iddCommandConverterProvider;
    this.iddCommandResponseConverterProvider = iddCommandResponseConverterProvider;
    this.encryptionProvider = encryptionProvider;
  }

  @Override
  public IddCommandControlPointChar get() {
    // Performs six provider lookups per call in module parameter order. Any provider that builds
    // its value lazily does that work here, on the thread that called get().
    return provideIddCommandControlPointChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), iddCommandConverterProvider.get(), iddCommandResponseConverterProvider.get(), encryptionProvider.get());
  }

  public static InsulinDeliveryServiceModule_ProvideIddCommandControlPointCharFactory create(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<IddCommandConverter> iddCommandConverterProvider,
      Provider<IddCommandResponseConverter> iddCommandResponseConverterProvider,
      Provider<GattEncryptor> encryptionProvider) {
    // Equivalent to the constructor; generated component code calls this instead of using new.
    return new InsulinDeliveryServiceModule_ProvideIddCommandControlPointCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, voidConverterProvider, iddCommandConverterProvider, iddCommandResponseConverterProvider, encryptionProvider);
  }

  public static IddCommandControlPointChar provideIddCommandControlPointChar(
      InsulinDeliveryServiceModule module, GattConnection bleGattClientInternals,
      CharacteristicFactory characteristicFactory, VoidConverter voidConverter,
      IddCommandConverter iddCommandConverter,
      IddCommandResponseConverter iddCommandResponseConverter,
      GattEncryptor encryption) {
    // Fails fast with NullPointerException if the module hands back null, before the value can
    // reach IddCommandControlPoint construction.
    return Preconditions.checkNotNull(module.provideIddCommandControlPointChar(bleGattClientInternals, characteristicFactory, voidConverter, iddCommandConverter, iddCommandResponseConverter, encryption));
  }
}
