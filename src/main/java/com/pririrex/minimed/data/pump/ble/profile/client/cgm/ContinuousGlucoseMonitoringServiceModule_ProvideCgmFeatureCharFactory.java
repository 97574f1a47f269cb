/*
 * Dagger factory that yields a CgmFeatureChar from
 * ContinuousGlucoseMonitoringServiceModule.provideCgmFeatureChar, feeding it a GattConnection, a
 * CharacteristicFactory, a CgmFeatureConverter and a VoidConverter. There are two paths to the
 * module: an instance made by create(), whose get() resolves all four Providers first, or the
 * static provideCgmFeatureChar for callers that already hold the dependencies. Both paths end in
 * the same null check.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import app.ble.characteristic.GattConnection;

import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmFeatureConverter;

import converter2.VoidConverter;

import characteristic.CharacteristicFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContinuousGlucoseMonitoringServiceModule_ProvideCgmFeatureCharFactory implements Factory<CgmFeatureChar> {
  private final ContinuousGlucoseMonitoringServiceModule module;

  /**
   * Supplies the GATT connection that is passed to the module as bleGattClient.
   */
  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  /**
   * Supplies the converter that is passed to the module as its dataConverter argument.
   */
  private final Provider<CgmFeatureConverter> cgmFeatureConverterProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  public ContinuousGlucoseMonitoringServiceModule_ProvideCgmFeatureCharFactory(
      ContinuousGlucoseMonitoringServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<CgmFeatureConverter> cgmFeatureConverterProvider,
      Provider<VoidConverter> voidConverterProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.cgmFeatureConverterProvider = cgmFeatureConverterProvider;
    this.voidConverterProvider = voidConverterProvider;
  }

  /**
   * Only stores the module and the providers; dependencies are resolved later, on each get().
   */
  public static ContinuousGlucoseMonitoringServiceModule_ProvideCgmFeatureCharFactory create(
      ContinuousGlucoseMonitoringServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<CgmFeatureConverter> cgmFeatureConverterProvider,
      Provider<VoidConverter> voidConverterProvider) {
    return new ContinuousGlucoseMonitoringServiceModule_ProvideCgmFeatureCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, cgmFeatureConverterProvider, voidConverterProvider);
  }

  public static CgmFeatureChar provideCgmFeatureChar(ContinuousGlucoseMonitoringServiceModule instance,
      GattConnection bleGattClient, CharacteristicFactory characteristicFactory,
      CgmFeatureConverter dataConverter, VoidConverter voidConverter) {
    // checkNotNullFromProvides throws if the module method returns null, so a null CgmFeatureChar
    // never escapes.
    return Preconditions.checkNotNullFromProvides(instance.provideCgmFeatureChar(bleGattClient, characteristicFactory, dataConverter, voidConverter));
  }

  @Override
  public CgmFeatureChar get() {
    // There is no caching. Every get() pulls fresh values from the four providers and calls the
    // module again, so repeated calls may return distinct CgmFeatureChar objects unless the module
    // or the providers reuse them.
    return provideCgmFeatureChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), cgmFeatureConverterProvider.get(), voidConverterProvider.get());
  }
}
