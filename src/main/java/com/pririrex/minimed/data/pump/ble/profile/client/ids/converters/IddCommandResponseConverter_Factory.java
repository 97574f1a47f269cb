package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;

import ej.d_2;

import ik.a_2;

/**
 * Each get() reads the provider again, so every new converter captures the pump features current
 * at that moment.
 */
public final class IddCommandResponseConverter_Factory implements d_2<IddCommandResponseConverter> {
  private final a_2<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  public IddCommandResponseConverter_Factory(
      a_2<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
  }

  @Override
  public IddCommandResponseConverter get() {
    return newInstance(solvaVoAndFeaturesProvider.get());
  }

  public static IddCommandResponseConverter_Factory create(
      a_2<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    return new IddCommandResponseConverter_Factory(solvaVoAndFeaturesProvider);
  }

  /**
   * Static path for callers that already hold a SolvaVoAndFeatures.
   */
  public static IddCommandResponseConverter newInstance(SolvaVoAndFeatures solvaVoAndFeatures) {
    return new IddCommandResponseConverter(solvaVoAndFeatures);
  }
}
