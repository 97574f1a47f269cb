/*
 * Builds PumpTherapyDataApiImpl for Dagger injection. It keeps one Provider for each constructor
 * argument, and each get asks every provider for a value and passes the five values to
 * newInstance. create is a static alternative to the constructor. newInstance lets callers that
 * already hold the services build an instance from public code, though the impl's constructor is
 * package-private.
 */
package com.pririrex.minimed.data.pump.ble;

import com.pririrex.minimed.data.pump.ble.exchange.battery.BatteryServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.ContinuousGlucoseMonitoringServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.ids.InsulinDeliveryServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.time.CurrentTimeServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PumpTherapyDataApiImpl_Factory implements Factory<PumpTherapyDataApiImpl> {
  private final Provider<BatteryServiceApi> batteryServiceApiProvider;

  private final Provider<CurrentTimeServiceApi> currentTimeServiceApiProvider;

  private final Provider<InsulinDeliveryServiceApi> insulinDeliveryServiceApiProvider;

  private final Provider<ContinuousGlucoseMonitoringServiceApi> continuousGlucoseMonitoringServiceApiProvider;

  /**
   * Whether several impls share one SolvaVoAndFeatures depends on this provider. If
   * SolvaVoAndFeatures_Factory is passed in unwrapped, every get makes a new holder, so
   * updateSolvaVoAndFeatures on one impl would not change another's.
   */
  private final Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  public PumpTherapyDataApiImpl_Factory(Provider<BatteryServiceApi> batteryServiceApiProvider,
      Provider<CurrentTimeServiceApi> currentTimeServiceApiProvider,
      Provider<InsulinDeliveryServiceApi> insulinDeliveryServiceApiProvider,
      Provider<ContinuousGlucoseMonitoringServiceApi> continuousGlucoseMonitoringServiceApiProvider,
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    this.batteryServiceApiProvider = batteryServiceApiProvider;
    this.currentTimeServiceApiProvider = currentTimeServiceApiProvider;
    this.insulinDeliveryServiceApiProvider = insulinDeliveryServiceApiProvider;
    this.continuousGlucoseMonitoringServiceApiProvider = continuousGlucoseMonitoringServiceApiProvider;
    this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
  }

  /**
   * Creates a new factory on every call and caches nothing, unlike
   * SolvaVoAndFeatures_Factory.create.
   */
  public static PumpTherapyDataApiImpl_Factory create(
      Provider<BatteryServiceApi> batteryServiceApiProvider,
      Provider<CurrentTimeServiceApi> currentTimeServiceApiProvider,
      Provider<InsulinDeliveryServiceApi> insulinDeliveryServiceApiProvider,
      Provider<ContinuousGlucoseMonitoringServiceApi> continuousGlucoseMonitoringServiceApiProvider,
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    return new PumpTherapyDataApiImpl_Factory(batteryServiceApiProvider, currentTimeServiceApiProvider, insulinDeliveryServiceApiProvider, continuousGlucoseMonitoringServiceApiProvider, solvaVoAndFeaturesProvider);
  }

  public static PumpTherapyDataApiImpl newInstance(BatteryServiceApi batteryServiceApi,
      CurrentTimeServiceApi currentTimeServiceApi,
      InsulinDeliveryServiceApi insulinDeliveryServiceApi,
      ContinuousGlucoseMonitoringServiceApi continuousGlucoseMonitoringServiceApi,
      SolvaVoAndFeatures solvaVoAndFeatures) {
    return new PumpTherapyDataApiImpl(batteryServiceApi, currentTimeServiceApi, insulinDeliveryServiceApi, continuousGlucoseMonitoringServiceApi, solvaVoAndFeatures);
  }

  @Override
  public PumpTherapyDataApiImpl get() {
    // Nothing is kept between calls: each get queries all five providers again and builds a new
    // PumpTherapyDataApiImpl. Only the providers' own scoping decides whether the services it
    // receives are shared.
    return newInstance(batteryServiceApiProvider.get(), currentTimeServiceApiProvider.get(), insulinDeliveryServiceApiProvider.get(), continuousGlucoseMonitoringServiceApiProvider.get(), solvaVoAndFeaturesProvider.get());
  }
}
