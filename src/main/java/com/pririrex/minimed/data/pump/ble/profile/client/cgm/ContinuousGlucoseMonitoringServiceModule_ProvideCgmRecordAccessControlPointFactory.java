/*
 * Builds a CgmRecordAccessControlPoint for Dagger from a RACP characteristic, the CGM measurement
 * characteristic, a response transformer and an RxJava Scheduler. get() resolves those four
 * providers and passes them, with the module, to the static provideCgmRecordAccessControlPoint.
 * That method delegates to ContinuousGlucoseMonitoringServiceModule and throws on a null result.
 * Construction only stores the providers.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import com.pririrex.minimed.data.pump.ble.exchange.cgm.CgmRecordAccessControlPoint;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.CgmRecordAccessControlPointResponseTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ContinuousGlucoseMonitoringServiceModule_ProvideCgmRecordAccessControlPointFactory implements Factory<CgmRecordAccessControlPoint> {
  private final ContinuousGlucoseMonitoringServiceModule module;

  /**
   * Supplies the CgmRacpChar that the module receives as its characteristic argument.
   */
  private final Provider<CgmRacpChar> characteristicProvider;

  /**
   * Supplies the measurement characteristic that the module receives beside the RACP
   * characteristic, so building a record access control point also resolves a CgmMeasurementChar.
   */
  private final Provider<CgmMeasurementChar> dataCharacteristicProvider;

  private final Provider<CgmRecordAccessControlPointResponseTransformer> responseTransformerProvider;

  /**
   * Supplies the io.reactivex Scheduler, which is passed to the module method unchanged.
   */
  private final Provider<Scheduler> schedulerProvider;

  public ContinuousGlucoseMonitoringServiceModule_ProvideCgmRecordAccessControlPointFactory(ContinuousGlucoseMonitoringServiceModule module, Provider<CgmRacpChar> characteristicProvider, Provider<CgmMeasurementChar> dataCharacteristicProvider, Provider<CgmRecordAccessControlPointResponseTransformer> responseTransformerProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.characteristicProvider = characteristicProvider;
    this.dataCharacteristicProvider = dataCharacteristicProvider;
    this.responseTransformerProvider = responseTransformerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ContinuousGlucoseMonitoringServiceModule_ProvideCgmRecordAccessControlPointFactory create(ContinuousGlucoseMonitoringServiceModule module, Provider<CgmRacpChar> characteristicProvider, Provider<CgmMeasurementChar> dataCharacteristicProvider, Provider<CgmRecordAccessControlPointResponseTransformer> responseTransformerProvider, Provider<Scheduler> schedulerProvider) {
    return new ContinuousGlucoseMonitoringServiceModule_ProvideCgmRecordAccessControlPointFactory(module, characteristicProvider, dataCharacteristicProvider, responseTransformerProvider, schedulerProvider);
  }

  /**
   * Builds the control point straight from already resolved dependencies. A null returned by the
   * module makes checkNotNullFromProvides throw NullPointerException.
   */
  public static CgmRecordAccessControlPoint provideCgmRecordAccessControlPoint(ContinuousGlucoseMonitoringServiceModule module, CgmRacpChar characteristic, CgmMeasurementChar dataCharacteristic, CgmRecordAccessControlPointResponseTransformer responseTransformer, Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(module.provideCgmRecordAccessControlPoint(characteristic, dataCharacteristic, responseTransformer, scheduler));
  }

  /**
   * Resolves all four providers on every call, left to right, and calls the module each time; this
   * factory holds no result.
   */
  @Override
  public CgmRecordAccessControlPoint get() {
    return provideCgmRecordAccessControlPoint(module, characteristicProvider.get(), dataCharacteristicProvider.get(), responseTransformerProvider.get(), schedulerProvider.get());
  }
}
