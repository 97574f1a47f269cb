/*
 * Exposes ContinuousGlucoseMonitoringServiceApiImpl as the ContinuousGlucoseMonitoringServiceApi
 * interface. get() resolves the implementation and hands it to
 * PumpServiceBindingsModule.bindCgmServiceApi, which returns the same object, and then applies a
 * non-null check.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.minimed.data.pump.ble.exchange.cgm.ContinuousGlucoseMonitoringServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.ContinuousGlucoseMonitoringServiceApiImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContinuousGlucoseMonitoringServiceApiFactory implements Factory<ContinuousGlucoseMonitoringServiceApi> {
  /**
   * Source of the implementation; its scoping decides whether every get() sees one shared
   * instance.
   */
  private final Provider<ContinuousGlucoseMonitoringServiceApiImpl> implProvider;

  public ContinuousGlucoseMonitoringServiceApiFactory(
      Provider<ContinuousGlucoseMonitoringServiceApiImpl> implProvider) {
    this.implProvider = implProvider;
  }

  public static ContinuousGlucoseMonitoringServiceApiFactory create(
      Provider<ContinuousGlucoseMonitoringServiceApiImpl> implProvider) {
    return new ContinuousGlucoseMonitoringServiceApiFactory(implProvider);
  }

  public static ContinuousGlucoseMonitoringServiceApi provideCgmServiceApi(
      ContinuousGlucoseMonitoringServiceApiImpl impl) {
    // bindCgmServiceApi returns its argument unchanged, so this check fails only when the provider
    // produced null.
    return checkNotNullFromProvides(PumpServiceBindingsModule.bindCgmServiceApi(impl));
  }

  @Override
  public ContinuousGlucoseMonitoringServiceApi get() {
    return provideCgmServiceApi(implProvider.get());
  }
}
