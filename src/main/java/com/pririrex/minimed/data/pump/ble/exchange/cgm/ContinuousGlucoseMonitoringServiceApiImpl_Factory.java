/*
 * Builds ContinuousGlucoseMonitoringServiceApiImpl for Dagger from eight javax.inject Providers
 * held as fields. get asks each provider for a value on every call and passes the values to
 * newInstance. Whether dependencies are shared between instances therefore depends on how each
 * provider is scoped. create only wraps the providers without resolving any of them, and
 * newInstance reaches the package-private constructor directly.
 */
package com.pririrex.minimed.data.pump.ble.exchange.cgm;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmFeatureChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmSessionRunTimeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmSessionStartTimeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmTimeOfNextCalibrationRecommendedChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmTimeOfSensorExpirationChar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContinuousGlucoseMonitoringServiceApiImpl_Factory implements Factory<ContinuousGlucoseMonitoringServiceApiImpl> {
  /**
   * Each provider field matches one constructor parameter of the same type, and none of them is
   * resolved until get runs.
   */
  private final Provider<CgmFeatureChar> cgmFeatureCharProvider;

  private final Provider<CgmSessionStartTimeChar> cgmSessionStartTimeCharProvider;

  private final Provider<CgmTimeOfSensorExpirationChar> cgmTimeOfSensorExpirationCharProvider;

  /**
   * Stored in the fourth position to match the constructor's parameter order, not the field order
   * of the class it builds.
   */
  private final Provider<CgmSessionRunTimeChar> cgmSessionRunTimeCharProvider;

  private final Provider<CgmTimeOfNextCalibrationRecommendedChar> cgmTimeOfNextCalibrationRecommendedCharProvider;

  private final Provider<CgmSpecificOperationControlPoint> cgmSpecificOperationControlPointProvider;

  private final Provider<CgmRecordAccessControlPoint> cgmRecordAccessControlPointProvider;

  private final Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  /**
   * Only stores the providers. Because no value is obtained here, a provider that fails does so
   * when get is called, not when the factory is built.
   */
  public ContinuousGlucoseMonitoringServiceApiImpl_Factory(
      Provider<CgmFeatureChar> cgmFeatureCharProvider,
      Provider<CgmSessionStartTimeChar> cgmSessionStartTimeCharProvider,
      Provider<CgmTimeOfSensorExpirationChar> cgmTimeOfSensorExpirationCharProvider,
      Provider<CgmSessionRunTimeChar> cgmSessionRunTimeCharProvider,
      Provider<CgmTimeOfNextCalibrationRecommendedChar> cgmTimeOfNextCalibrationRecommendedCharProvider,
      Provider<CgmSpecificOperationControlPoint> cgmSpecificOperationControlPointProvider,
      Provider<CgmRecordAccessControlPoint> cgmRecordAccessControlPointProvider,
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    this.cgmFeatureCharProvider = cgmFeatureCharProvider;
    this.cgmSessionStartTimeCharProvider = cgmSessionStartTimeCharProvider;
    this.cgmTimeOfSensorExpirationCharProvider = cgmTimeOfSensorExpirationCharProvider;
    this.cgmSessionRunTimeCharProvider = cgmSessionRunTimeCharProvider;
    this.cgmTimeOfNextCalibrationRecommendedCharProvider = cgmTimeOfNextCalibrationRecommendedCharProvider;
    this.cgmSpecificOperationControlPointProvider = cgmSpecificOperationControlPointProvider;
    this.cgmRecordAccessControlPointProvider = cgmRecordAccessControlPointProvider;
    this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
  }

  @Override
  public ContinuousGlucoseMonitoringServiceApiImpl get() {
    // Calls every provider once per get, in constructor parameter order, so each call produces a
    // new ContinuousGlucoseMonitoringServiceApiImpl.
    return newInstance(cgmFeatureCharProvider.get(), cgmSessionStartTimeCharProvider.get(), cgmTimeOfSensorExpirationCharProvider.get(), cgmSessionRunTimeCharProvider.get(), cgmTimeOfNextCalibrationRecommendedCharProvider.get(), cgmSpecificOperationControlPointProvider.get(), cgmRecordAccessControlPointProvider.get(), solvaVoAndFeaturesProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and returns a new factory on each
   * call.
   */
  public static ContinuousGlucoseMonitoringServiceApiImpl_Factory create(
      Provider<CgmFeatureChar> cgmFeatureCharProvider,
      Provider<CgmSessionStartTimeChar> cgmSessionStartTimeCharProvider,
      Provider<CgmTimeOfSensorExpirationChar> cgmTimeOfSensorExpirationCharProvider,
      Provider<CgmSessionRunTimeChar> cgmSessionRunTimeCharProvider,
      Provider<CgmTimeOfNextCalibrationRecommendedChar> cgmTimeOfNextCalibrationRecommendedCharProvider,
      Provider<CgmSpecificOperationControlPoint> cgmSpecificOperationControlPointProvider,
      Provider<CgmRecordAccessControlPoint> cgmRecordAccessControlPointProvider,
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    return new ContinuousGlucoseMonitoringServiceApiImpl_Factory(cgmFeatureCharProvider, cgmSessionStartTimeCharProvider, cgmTimeOfSensorExpirationCharProvider, cgmSessionRunTimeCharProvider, cgmTimeOfNextCalibrationRecommendedCharProvider, cgmSpecificOperationControlPointProvider, cgmRecordAccessControlPointProvider, solvaVoAndFeaturesProvider);
  }

  /**
   * Public because the constructor it calls is package-private. get uses it, and it can also be
   * called directly when the dependencies are already at hand.
   */
  public static ContinuousGlucoseMonitoringServiceApiImpl newInstance(CgmFeatureChar cgmFeatureChar,
      CgmSessionStartTimeChar cgmSessionStartTimeChar,
      CgmTimeOfSensorExpirationChar cgmTimeOfSensorExpirationChar,
      CgmSessionRunTimeChar cgmSessionRunTimeChar,
      CgmTimeOfNextCalibrationRecommendedChar cgmTimeOfNextCalibrationRecommendedChar,
      CgmSpecificOperationControlPoint cgmSpecificOperationControlPoint,
      CgmRecordAccessControlPoint cgmRecordAccessControlPoint,
      SolvaVoAndFeatures solvaVoAndFeatures) {
    // Arguments pass straight through in the same order. Every parameter has a distinct type, so
    // putting two of them in the wrong order would fail to compile rather than wire the wrong
    // dependency.
    return new ContinuousGlucoseMonitoringServiceApiImpl(cgmFeatureChar, cgmSessionStartTimeChar, cgmTimeOfSensorExpirationChar, cgmSessionRunTimeChar, cgmTimeOfNextCalibrationRecommendedChar, cgmSpecificOperationControlPoint, cgmRecordAccessControlPoint, solvaVoAndFeatures);
  }
}
