package com.pririrex.minimed.data.pump.ble.exchange.cgm;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmFeatureChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmSessionRunTimeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmSessionStartTimeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmTimeOfNextCalibrationRecommendedChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmTimeOfSensorExpirationChar;

import ej.d_2;

import ik.a_2;

/**
 * Builds ContinuousGlucoseMonitoringServiceApiImpl from eight providers, one per constructor
 * argument, held in the constructor's parameter order.
 */
public final class ContinuousGlucoseMonitoringServiceApiImpl_Factory implements d_2<ContinuousGlucoseMonitoringServiceApiImpl> {
  private final a_2<CgmFeatureChar> cgmFeatureCharProvider;

  private final a_2<CgmSessionStartTimeChar> cgmSessionStartTimeCharProvider;

  private final a_2<CgmTimeOfSensorExpirationChar> cgmTimeOfSensorExpirationCharProvider;

  private final a_2<CgmSessionRunTimeChar> cgmSessionRunTimeCharProvider;

  private final a_2<CgmTimeOfNextCalibrationRecommendedChar> cgmTimeOfNextCalibrationRecommendedCharProvider;

  private final a_2<CgmSpecificOperationControlPoint> cgmSpecificOperationControlPointProvider;

  private final a_2<CgmRecordAccessControlPoint> cgmRecordAccessControlPointProvider;

  private final a_2<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  public ContinuousGlucoseMonitoringServiceApiImpl_Factory(
      a_2<CgmFeatureChar> cgmFeatureCharProvider,
      a_2<CgmSessionStartTimeChar> cgmSessionStartTimeCharProvider,
      a_2<CgmTimeOfSensorExpirationChar> cgmTimeOfSensorExpirationCharProvider,
      a_2<CgmSessionRunTimeChar> cgmSessionRunTimeCharProvider,
      a_2<CgmTimeOfNextCalibrationRecommendedChar> cgmTimeOfNextCalibrationRecommendedCharProvider,
      a_2<CgmSpecificOperationControlPoint> cgmSpecificOperationControlPointProvider,
      a_2<CgmRecordAccessControlPoint> cgmRecordAccessControlPointProvider,
      a_2<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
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
    // Each call asks every provider for a value and builds a new instance; nothing is cached here.
    // The argument order must match newInstance, where the run-time characteristic comes fourth.
    return newInstance(cgmFeatureCharProvider.get(), cgmSessionStartTimeCharProvider.get(), cgmTimeOfSensorExpirationCharProvider.get(), cgmSessionRunTimeCharProvider.get(), cgmTimeOfNextCalibrationRecommendedCharProvider.get(), cgmSpecificOperationControlPointProvider.get(), cgmRecordAccessControlPointProvider.get(), solvaVoAndFeaturesProvider.get());
  }

  /**
   * Only stores the providers. No provider is asked for a value until get() is called.
   */
  public static ContinuousGlucoseMonitoringServiceApiImpl_Factory create(
      a_2<CgmFeatureChar> cgmFeatureCharProvider,
      a_2<CgmSessionStartTimeChar> cgmSessionStartTimeCharProvider,
      a_2<CgmTimeOfSensorExpirationChar> cgmTimeOfSensorExpirationCharProvider,
      a_2<CgmSessionRunTimeChar> cgmSessionRunTimeCharProvider,
      a_2<CgmTimeOfNextCalibrationRecommendedChar> cgmTimeOfNextCalibrationRecommendedCharProvider,
      a_2<CgmSpecificOperationControlPoint> cgmSpecificOperationControlPointProvider,
      a_2<CgmRecordAccessControlPoint> cgmRecordAccessControlPointProvider,
      a_2<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    return new ContinuousGlucoseMonitoringServiceApiImpl_Factory(cgmFeatureCharProvider, cgmSessionStartTimeCharProvider, cgmTimeOfSensorExpirationCharProvider, cgmSessionRunTimeCharProvider, cgmTimeOfNextCalibrationRecommendedCharProvider, cgmSpecificOperationControlPointProvider, cgmRecordAccessControlPointProvider, solvaVoAndFeaturesProvider);
  }

  /**
   * Passes its arguments straight to the package-private constructor, in the same order. Swapping
   * two characteristic arguments of different types would fail to compile, but the order still has
   * to follow the constructor.
   */
  public static ContinuousGlucoseMonitoringServiceApiImpl newInstance(CgmFeatureChar cgmFeatureChar,
      CgmSessionStartTimeChar cgmSessionStartTimeChar,
      CgmTimeOfSensorExpirationChar cgmTimeOfSensorExpirationChar,
      CgmSessionRunTimeChar cgmSessionRunTimeChar,
      CgmTimeOfNextCalibrationRecommendedChar cgmTimeOfNextCalibrationRecommendedChar,
      CgmSpecificOperationControlPoint cgmSpecificOperationControlPoint,
      CgmRecordAccessControlPoint cgmRecordAccessControlPoint,
      SolvaVoAndFeatures solvaVoAndFeatures) {
    return new ContinuousGlucoseMonitoringServiceApiImpl(cgmFeatureChar, cgmSessionStartTimeChar, cgmTimeOfSensorExpirationChar, cgmSessionRunTimeChar, cgmTimeOfNextCalibrationRecommendedChar, cgmSpecificOperationControlPoint, cgmRecordAccessControlPoint, solvaVoAndFeatures);
  }
}
