/*
 * Dagger Factory that builds an IddCommandResponseConverter from a Provider of SolvaVoAndFeatures.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IddCommandResponseConverter_Factory implements Factory<IddCommandResponseConverter> {
  private final Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  public IddCommandResponseConverter_Factory(
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
  }

  @Override
  public IddCommandResponseConverter get() {
    // The provider is asked again on each call, and a new converter is built each time; nothing is
    // cached.
    return newInstance(solvaVoAndFeaturesProvider.get());
  }

  public static IddCommandResponseConverter_Factory create(
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    // Each create call returns a new factory wrapping the given provider.
    return new IddCommandResponseConverter_Factory(solvaVoAndFeaturesProvider);
  }

  /**
   * Static path for callers that already hold a SolvaVoAndFeatures.
   */
  public static IddCommandResponseConverter newInstance(SolvaVoAndFeatures solvaVoAndFeatures) {
    return new IddCommandResponseConverter(solvaVoAndFeatures);
  }
}
