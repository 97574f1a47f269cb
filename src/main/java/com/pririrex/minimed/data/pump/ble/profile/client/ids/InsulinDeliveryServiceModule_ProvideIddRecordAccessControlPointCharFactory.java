/*
 * Produces IddRecordAccessControlPointChar objects by handing a GATT connection, a characteristic
 * factory, a VoidConverter and two converters to
 * InsulinDeliveryServiceModule.provideIddRecordAccessControlPointChar: IddRacpRequestConverter for
 * outgoing requests and IddRacpResponseConverter for replies. Unlike the other characteristic
 * factories in this package, it requests no GattEncryptor, so the module method receives five
 * dependencies with no encryption argument. The module and providers are captured once at
 * construction. Each get resolves every provider and passes the values through the static method,
 * which rejects a null from the module.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddRacpRequestConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddRacpResponseConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
public final class InsulinDeliveryServiceModule_ProvideIddRecordAccessControlPointCharFactory implements Factory<IddRecordAccessControlPointChar> {
  private final InsulinDeliveryServiceModule module;

  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  /**
   * Provider of the converter that the module receives for the request direction of the record
   * access control point.
   */
  private final Provider<IddRacpRequestConverter> iddRacpRequestConverterProvider;

  /**
   * Provider of the converter for the response direction. It is passed last, after the request
   * converter.
   */
  private final Provider<IddRacpResponseConverter> iddRacpResponseConverterProvider;

  public InsulinDeliveryServiceModule_ProvideIddRecordAccessControlPointCharFactory(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<IddRacpRequestConverter> iddRacpRequestConverterProvider,
      Provider<IddRacpResponseConverter> iddRacpResponseConverterProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.iddRacpRequestConverterProvider = iddRacpRequestConverterProvider;
    this.iddRacpResponseConverterProvider = iddRacpResponseConverterProvider;
  }

  /**
   * Fetches all five dependencies from their providers on each call; argument order here must
   * match the static method, which mirrors the module's parameter order.
   */
  @Override
  public IddRecordAccessControlPointChar get() {
    return provideIddRecordAccessControlPointChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), iddRacpRequestConverterProvider.get(), iddRacpResponseConverterProvider.get());
  }

  /**
   * Builds the factory without touching any provider. Resolution is deferred to get, so a provider
   * that would fail surfaces only when a characteristic is actually requested.
   */
  public static InsulinDeliveryServiceModule_ProvideIddRecordAccessControlPointCharFactory create(
      InsulinDeliveryServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<IddRacpRequestConverter> iddRacpRequestConverterProvider,
      Provider<IddRacpResponseConverter> iddRacpResponseConverterProvider) {
    return new InsulinDeliveryServiceModule_ProvideIddRecordAccessControlPointCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, voidConverterProvider, iddRacpRequestConverterProvider, iddRacpResponseConverterProvider);
  }

  /**
   * Forwards to the module and wraps the result in checkNotNullFromProvides, which throws
   * NullPointerException if provideIddRecordAccessControlPointChar returns null.
   */
  public static IddRecordAccessControlPointChar provideIddRecordAccessControlPointChar(
      InsulinDeliveryServiceModule module, GattConnection bleGattClientInternals,
      CharacteristicFactory characteristicFactory, VoidConverter voidConverter,
      IddRacpRequestConverter iddRacpRequestConverter,
      IddRacpResponseConverter iddRacpResponseConverter) {
    return Preconditions.checkNotNullFromProvides(module.provideIddRecordAccessControlPointChar(bleGattClientInternals, characteristicFactory, voidConverter, iddRacpRequestConverter, iddRacpResponseConverter));
  }
}
