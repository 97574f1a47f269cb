package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;

import ej.d_2;

import ik.a_2;

/**
 * Each get() reads the provider again and builds a new converter with the pump features current at
 * that moment.
 */
public final class IddRacpResponseConverter_Factory implements d_2<IddRacpResponseConverter> {
  private final a_2<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  public IddRacpResponseConverter_Factory(
      a_2<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
  }

  @Override
  public IddRacpResponseConverter get() {
    return newInstance(solvaVoAndFeaturesProvider.get());
  }

  public static IddRacpResponseConverter_Factory create(
      a_2<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    return new IddRacpResponseConverter_Factory(solvaVoAndFeaturesProvider);
  }

  /**
   * Static path for callers that already hold a SolvaVoAndFeatures.
   */
  public static IddRacpResponseConverter newInstance(SolvaVoAndFeatures solvaVoAndFeatures) {
    return new IddRacpResponseConverter(solvaVoAndFeatures);
  }
}
