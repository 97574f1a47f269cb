/*
 * Dagger factory for IddStatusReaderCommandConverter: create keeps a features provider, get pulls
 * features from it for each new converter, and newInstance calls the package-private constructor.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Reads solvaVoAndFeaturesProvider on every get(), so whether commands carry a counter and CRC
 * follows the features present at build time.
 */
public final class IddStatusReaderCommandConverter_Factory implements Factory<IddStatusReaderCommandConverter> {
  private final Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  public IddStatusReaderCommandConverter_Factory(
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
  }

  @Override
  public IddStatusReaderCommandConverter get() {
    return newInstance(solvaVoAndFeaturesProvider.get());
  }

  public static IddStatusReaderCommandConverter_Factory create(
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    return new IddStatusReaderCommandConverter_Factory(solvaVoAndFeaturesProvider);
  }

  /**
   * Builds a converter from a features object already in hand, without a provider.
   */
  public static IddStatusReaderCommandConverter newInstance(
      SolvaVoAndFeatures solvaVoAndFeatures) {
    return new IddStatusReaderCommandConverter(solvaVoAndFeatures);
  }
}
