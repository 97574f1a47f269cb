/*
 * Creates IddStatusReaderResponseConverter instances for dependency injection. get() takes a
 * SolvaVoAndFeatures from the stored provider on every call and passes it through newInstance, so
 * each call yields a new converter.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the converter from an injected SolvaVoAndFeatures provider.
 */
public final class IddStatusReaderResponseConverter_Factory implements Factory<IddStatusReaderResponseConverter> {
  /**
   * Queried on every get(), not once when the factory is built.
   */
  private final Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  public IddStatusReaderResponseConverter_Factory(
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
  }

  public static IddStatusReaderResponseConverter_Factory create(
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    return new IddStatusReaderResponseConverter_Factory(solvaVoAndFeaturesProvider);
  }

  public static IddStatusReaderResponseConverter newInstance(
      SolvaVoAndFeatures solvaVoAndFeatures) {
    return new IddStatusReaderResponseConverter(solvaVoAndFeatures);
  }

  @Override
  public IddStatusReaderResponseConverter get() {
    return newInstance(solvaVoAndFeaturesProvider.get());
  }
}
