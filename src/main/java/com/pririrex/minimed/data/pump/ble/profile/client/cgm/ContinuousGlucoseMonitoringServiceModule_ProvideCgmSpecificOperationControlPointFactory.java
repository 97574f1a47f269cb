/*
 * Builds a CgmSpecificOperationControlPoint for Dagger from a CgmSocpChar and a response
 * transformer. get() resolves both providers and passes them, with the stored module, to the
 * static provideCgmSpecificOperationControlPoint. That method calls
 * ContinuousGlucoseMonitoringServiceModule and throws NullPointerException if the module returns
 * null.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import com.pririrex.minimed.data.pump.ble.exchange.cgm.CgmSpecificOperationControlPoint;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.CgmSpecificOperationControlPointResponseTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class ContinuousGlucoseMonitoringServiceModule_ProvideCgmSpecificOperationControlPointFactory implements Factory<CgmSpecificOperationControlPoint> {
  private final ContinuousGlucoseMonitoringServiceModule module;

  /**
   * Supplies the SOCP characteristic that the module receives as its characteristic argument.
   */
  private final Provider<CgmSocpChar> characteristicProvider;

  private final Provider<CgmSpecificOperationControlPointResponseTransformer> responseTransformerProvider;

  public ContinuousGlucoseMonitoringServiceModule_ProvideCgmSpecificOperationControlPointFactory(ContinuousGlucoseMonitoringServiceModule module, Provider<CgmSocpChar> characteristicProvider, Provider<CgmSpecificOperationControlPointResponseTransformer> responseTransformerProvider) {
    this.module = module;
    this.characteristicProvider = characteristicProvider;
    this.responseTransformerProvider = responseTransformerProvider;
  }

  /**
   * Stores the module and both providers without resolving them.
   */
  public static ContinuousGlucoseMonitoringServiceModule_ProvideCgmSpecificOperationControlPointFactory create(ContinuousGlucoseMonitoringServiceModule module, Provider<CgmSocpChar> characteristicProvider, Provider<CgmSpecificOperationControlPointResponseTransformer> responseTransformerProvider) {
    return new ContinuousGlucoseMonitoringServiceModule_ProvideCgmSpecificOperationControlPointFactory(module, characteristicProvider, responseTransformerProvider);
  }

  /**
   * Builds the control point from dependencies that are already resolved, and rejects a null
   * result from the module.
   */
  public static CgmSpecificOperationControlPoint provideCgmSpecificOperationControlPoint(ContinuousGlucoseMonitoringServiceModule module, CgmSocpChar characteristic, CgmSpecificOperationControlPointResponseTransformer responseTransformer) {
    return Preconditions.checkNotNullFromProvides(module.provideCgmSpecificOperationControlPoint(characteristic, responseTransformer));
  }

  /**
   * Asks both providers and the module anew on every call; this factory holds no cached instance.
   */
  @Override
  public CgmSpecificOperationControlPoint get() {
    return provideCgmSpecificOperationControlPoint(module, characteristicProvider.get(), responseTransformerProvider.get());
  }
}
