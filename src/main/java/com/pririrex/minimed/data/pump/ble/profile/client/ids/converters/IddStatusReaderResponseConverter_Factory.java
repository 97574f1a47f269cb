package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;

import dagger.internal.InstanceFactory;

import inject.InstanceProvider;

/**
 * Builds the converter from an injected SolvaVoAndFeatures provider.
 */
public final class IddStatusReaderResponseConverter_Factory implements InstanceFactory<IddStatusReaderResponseConverter> {
  private final InstanceProvider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  public IddStatusReaderResponseConverter_Factory(
      InstanceProvider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
  }

  public static IddStatusReaderResponseConverter_Factory create(
      InstanceProvider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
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
