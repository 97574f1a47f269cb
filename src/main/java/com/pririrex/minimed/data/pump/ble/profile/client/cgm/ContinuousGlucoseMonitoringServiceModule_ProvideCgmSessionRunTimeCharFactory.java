/*
 * Produces a CgmSessionRunTimeChar for Dagger from a GattConnection, a CharacteristicFactory, a
 * CgmSessionRunTimeConverter and a VoidConverter. get() takes each of these from its provider and
 * passes them, with the stored module, to the static provideCgmSessionRunTimeChar. That method
 * calls the module and throws if it returns null. Unlike the measurement, status and start-time
 * factories, this one requests no GattEncryptor.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSessionRunTimeConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class ContinuousGlucoseMonitoringServiceModule_ProvideCgmSessionRunTimeCharFactory implements Factory<CgmSessionRunTimeChar> {
  private final ContinuousGlucoseMonitoringServiceModule module;

  /**
   * Supplies the connection that the module receives as gattConnection.
   */
  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  /**
   * Supplies the converter that the module pairs with the session run-time characteristic.
   */
  private final Provider<CgmSessionRunTimeConverter> cgmSessionRunTimeConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  public ContinuousGlucoseMonitoringServiceModule_ProvideCgmSessionRunTimeCharFactory(ContinuousGlucoseMonitoringServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<CgmSessionRunTimeConverter> cgmSessionRunTimeConverterProvider, Provider<VoidConverter> voidConverterProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.cgmSessionRunTimeConverterProvider = cgmSessionRunTimeConverterProvider;
    this.voidConverterProvider = voidConverterProvider;
  }

  /**
   * Only stores its arguments; no provider is called until get().
   */
  public static ContinuousGlucoseMonitoringServiceModule_ProvideCgmSessionRunTimeCharFactory create(ContinuousGlucoseMonitoringServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<CgmSessionRunTimeConverter> cgmSessionRunTimeConverterProvider, Provider<VoidConverter> voidConverterProvider) {
    return new ContinuousGlucoseMonitoringServiceModule_ProvideCgmSessionRunTimeCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, cgmSessionRunTimeConverterProvider, voidConverterProvider);
  }

  /**
   * Builds the characteristic directly when all four dependencies are already built. A null from
   * the module raises NullPointerException through checkNotNullFromProvides.
   */
  public static CgmSessionRunTimeChar provideCgmSessionRunTimeChar(ContinuousGlucoseMonitoringServiceModule module, GattConnection gattConnection, CharacteristicFactory characteristicFactory, CgmSessionRunTimeConverter cgmSessionRunTimeConverter, VoidConverter voidConverter) {
    return Preconditions.checkNotNullFromProvides(module.provideCgmSessionRunTimeChar(gattConnection, characteristicFactory, cgmSessionRunTimeConverter, voidConverter));
  }

  /**
   * Every call takes fresh values from the four providers, in argument order, and calls the module
   * again; this factory caches nothing.
   */
  @Override
  public CgmSessionRunTimeChar get() {
    return provideCgmSessionRunTimeChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), cgmSessionRunTimeConverterProvider.get(), voidConverterProvider.get());
  }
}
