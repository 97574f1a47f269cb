/*
 * Builds the CGM record access control point characteristic for dependency injection by passing
 * the work to ContinuousGlucoseMonitoringServiceModule.provideRacpChar. The instance path, get(),
 * resolves five providers at call time and hands their results, together with the stored module,
 * to the static provideRacpChar. Code that already holds the dependencies can call that static
 * method directly. Nothing is cached here, so each get() call asks the module again and pulls
 * values from every provider anew.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import app.ble.characteristic.GattConnection;

import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmRacpRequestConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmRacpResponseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import converter2.VoidConverter;

import characteristic.CharacteristicFactory;

public final class ContinuousGlucoseMonitoringServiceModule_ProvideRacpCharFactory implements Factory<CgmRacpChar> {
  /**
   * Module whose provideRacpChar method does the real construction; this factory only gathers and
   * forwards its arguments.
   */
  private final ContinuousGlucoseMonitoringServiceModule module;

  private final Provider<GattConnection> bleGattClientInternalsProvider;

  private final Provider<CharacteristicFactory> characteristicFactoryProvider;

  private final Provider<VoidConverter> voidConverterProvider;

  private final Provider<CgmRacpRequestConverter> cgmRacpRequestConverterProvider;

  private final Provider<CgmRacpResponseConverter> cgmRacpResponseConverterProvider;

  /**
   * Providers are stored unresolved and nothing is requested from them until get() runs, so
   * building the factory does not build the GATT connection or any converter.
   */
  public ContinuousGlucoseMonitoringServiceModule_ProvideRacpCharFactory(
      ContinuousGlucoseMonitoringServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<CgmRacpRequestConverter> cgmRacpRequestConverterProvider,
      Provider<CgmRacpResponseConverter> cgmRacpResponseConverterProvider) {
    this.module = module;
    this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.cgmRacpRequestConverterProvider = cgmRacpRequestConverterProvider;
    this.cgmRacpResponseConverterProvider = cgmRacpResponseConverterProvider;
  }

  public static ContinuousGlucoseMonitoringServiceModule_ProvideRacpCharFactory create(
      ContinuousGlucoseMonitoringServiceModule module,
      Provider<GattConnection> bleGattClientInternalsProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<CgmRacpRequestConverter> cgmRacpRequestConverterProvider,
      Provider<CgmRacpResponseConverter> cgmRacpResponseConverterProvider) {
    return new ContinuousGlucoseMonitoringServiceModule_ProvideRacpCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, voidConverterProvider, cgmRacpRequestConverterProvider, cgmRacpResponseConverterProvider);
  }

  /**
   * Static entry point shared by get() and by callers that resolve the dependencies themselves;
   * the argument order must match the module method exactly.
   */
  public static CgmRacpChar provideRacpChar(ContinuousGlucoseMonitoringServiceModule instance,
      GattConnection bleGattClientInternals, CharacteristicFactory characteristicFactory,
      VoidConverter voidConverter, CgmRacpRequestConverter cgmRacpRequestConverter,
      CgmRacpResponseConverter cgmRacpResponseConverter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never receives a null CgmRacpChar from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideRacpChar(bleGattClientInternals, characteristicFactory, voidConverter, cgmRacpRequestConverter, cgmRacpResponseConverter));
  }

  @Override
  public CgmRacpChar get() {
    // Providers are resolved left to right in the order the module method takes them; whether each
    // one hands back a shared or a new object depends on how it is bound.
    return provideRacpChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), cgmRacpRequestConverterProvider.get(), cgmRacpResponseConverterProvider.get());
  }
}
