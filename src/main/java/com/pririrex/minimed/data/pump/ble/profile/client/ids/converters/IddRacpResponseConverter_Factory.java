/*
 * Dagger Factory that builds an IddRacpResponseConverter from a Provider of SolvaVoAndFeatures.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IddRacpResponseConverter_Factory implements Factory<IddRacpResponseConverter> {
  private final Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  public IddRacpResponseConverter_Factory(
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
  }

  @Override
  public IddRacpResponseConverter get() {
    // The provider is asked again on each call, and a new converter is built each time.
    return newInstance(solvaVoAndFeaturesProvider.get());
  }

  public static IddRacpResponseConverter_Factory create(
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    // Each create call returns a new factory wrapping the given provider.
    return new IddRacpResponseConverter_Factory(solvaVoAndFeaturesProvider);
  }

  /**
   * Static path for callers that already hold a SolvaVoAndFeatures.
   */
  public static IddRacpResponseConverter newInstance(SolvaVoAndFeatures solvaVoAndFeatures) {
    return new IddRacpResponseConverter(solvaVoAndFeatures);
  }
}
