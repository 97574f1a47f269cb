/*
 * Dagger Factory for IddHistoryRecordConverter. It holds one Provider per constructor argument.
 * get asks both providers for values and passes them to newInstance, so each call builds a
 * separate converter. create wraps given providers in a new factory, and newInstance serves
 * callers that already hold both dependencies without providers.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.HistoryEventDataConvertersFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IddHistoryRecordConverter_Factory implements Factory<IddHistoryRecordConverter> {
  private final Provider<HistoryEventDataConvertersFactory>
      historyEventDataConvertersFactoryProvider;

  private final Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

  public IddHistoryRecordConverter_Factory(
      Provider<HistoryEventDataConvertersFactory> historyEventDataConvertersFactoryProvider,
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    this.historyEventDataConvertersFactoryProvider = historyEventDataConvertersFactoryProvider;
    this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
  }

  @Override
  public IddHistoryRecordConverter get() {
    // The providers are asked in constructor order: the event converter factory first, then the
    // feature set.
    return newInstance(historyEventDataConvertersFactoryProvider.get(), solvaVoAndFeaturesProvider.get());
  }

  public static IddHistoryRecordConverter_Factory create(
      Provider<HistoryEventDataConvertersFactory> historyEventDataConvertersFactoryProvider,
      Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
    // Each create call returns a new factory; unlike the argument-free factories, no shared
    // instance is kept.
    return new IddHistoryRecordConverter_Factory(historyEventDataConvertersFactoryProvider, solvaVoAndFeaturesProvider);
  }

  public static IddHistoryRecordConverter newInstance(
      HistoryEventDataConvertersFactory historyEventDataConvertersFactory, SolvaVoAndFeatures solvaVoAndFeatures) {
    return new IddHistoryRecordConverter(historyEventDataConvertersFactory, solvaVoAndFeatures);
  }
}
