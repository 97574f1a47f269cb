/*
 * Dagger factory for IddStatusChangeConverter: create wraps a features provider, and get pulls a
 * features object from that provider and hands it to newInstance, which calls the package-private
 * constructor.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Reads solvaVoAndFeaturesProvider on every get(). Each call builds a new converter bound to the
 * features current at that moment.
 */
public final class IddStatusChangeConverter_Factory implements Factory<IddStatusChangeConverter> {
  private final Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  public IddStatusChangeConverter_Factory(
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
  }

  @Override
  public IddStatusChangeConverter get() {
    return newInstance(solvaVoAndFeaturesProvider.get());
  }

  public static IddStatusChangeConverter_Factory create(
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    return new IddStatusChangeConverter_Factory(solvaVoAndFeaturesProvider);
  }

  /**
   * Lets code that already holds a features object build a converter without a provider.
   */
  public static IddStatusChangeConverter newInstance(SolvaVoAndFeatures solvaVoAndFeatures) {
    return new IddStatusChangeConverter(solvaVoAndFeatures);
  }
}
