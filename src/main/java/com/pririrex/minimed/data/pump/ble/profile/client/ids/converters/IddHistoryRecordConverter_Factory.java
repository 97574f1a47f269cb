package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.HistoryEventDataConvertersFactory;

import ej.d_2;

import ik.a_2;

/**
 * Each get() pulls fresh values from both providers and builds a new converter.
 */
public final class IddHistoryRecordConverter_Factory implements d_2<IddHistoryRecordConverter> {
  private final a_2<HistoryEventDataConvertersFactory>
      historyEventDataConvertersFactoryProvider;

  private final a_2<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  public IddHistoryRecordConverter_Factory(
      a_2<HistoryEventDataConvertersFactory> historyEventDataConvertersFactoryProvider,
      a_2<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    this.historyEventDataConvertersFactoryProvider = historyEventDataConvertersFactoryProvider;
    this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
  }

  @Override
  public IddHistoryRecordConverter get() {
    // Arguments must follow the converter constructor's order: the event converters factory first,
    // then pump features.
    return newInstance(historyEventDataConvertersFactoryProvider.get(), solvaVoAndFeaturesProvider.get());
  }

  public static IddHistoryRecordConverter_Factory create(
      a_2<HistoryEventDataConvertersFactory> historyEventDataConvertersFactoryProvider,
      a_2<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    return new IddHistoryRecordConverter_Factory(historyEventDataConvertersFactoryProvider, solvaVoAndFeaturesProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static IddHistoryRecordConverter newInstance(
      HistoryEventDataConvertersFactory historyEventDataConvertersFactory, SolvaVoAndFeatures solvaVoAndFeatures) {
    return new IddHistoryRecordConverter(historyEventDataConvertersFactory, solvaVoAndFeatures);
  }
}
