/*
 * Dagger factory for IddStatusConverter: create stores a features provider, and get fetches
 * features from it and hands them to newInstance, which calls the package-private constructor.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Reads solvaVoAndFeaturesProvider on every get(), so each converter reflects the features
 * present when it was built.
 */
public final class IddStatusConverter_Factory implements Factory<IddStatusConverter> {
  private final Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  public IddStatusConverter_Factory(Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
  }

  @Override
  public IddStatusConverter get() {
    return newInstance(solvaVoAndFeaturesProvider.get());
  }

  public static IddStatusConverter_Factory create(
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    return new IddStatusConverter_Factory(solvaVoAndFeaturesProvider);
  }

  /**
   * Builds a converter straight from a features object, without going through a provider.
   */
  public static IddStatusConverter newInstance(SolvaVoAndFeatures solvaVoAndFeatures) {
    return new IddStatusConverter(solvaVoAndFeatures);
  }
}
