/*
 * Creates SystemStateProviderImpl objects for Dagger from five injected dependencies. The static
 * create wraps their providers in a factory, get resolves one value from each and hands them to
 * newInstance, and newInstance calls the constructor directly, so it can also be used without any
 * providers.
 */
package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.bl.notification.AnnunciationMetadataProvider;

import app.pump.callback.PumpListener;
import app.ble.BleStatusProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SystemStateProviderImpl. Every get() asks each provider for its dependency and
 * constructs a new instance, so any reuse or scoping comes only from the providers.
 */
public final class HistoryDataProviderFactory implements Factory<SystemStateProviderImpl> {
  /**
   * Read only inside get, never at construction, so the repository is resolved afresh on each
   * request; the other four provider fields follow the same rule.
   */
  private final Provider<PumpDataSource> repositoryProvider;

  private final Provider<BleStatusProvider> bleStatusProvider;

  private final Provider<AnnunciationMetadataProvider> annunciationMetadataProvider;

  private final Provider<CommunicationStatusProvider> communicationStatusProvider;

  private final Provider<PumpListener> pumpListenerProvider;

  /**
   * Keeps the providers without calling them; a null provider is not rejected here and would only
   * surface as a NullPointerException when get runs.
   */
  public HistoryDataProviderFactory(
      Provider<PumpDataSource> repositoryProvider,
      Provider<BleStatusProvider> bleStatusProvider,
      Provider<AnnunciationMetadataProvider> annunciationMetadataProvider,
      Provider<CommunicationStatusProvider> communicationStatusProvider,
      Provider<PumpListener> pumpListenerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.bleStatusProvider = bleStatusProvider;
    this.annunciationMetadataProvider = annunciationMetadataProvider;
    this.communicationStatusProvider = communicationStatusProvider;
    this.pumpListenerProvider = pumpListenerProvider;
  }

  /**
   * Static equivalent of the constructor; each call yields a separate factory over the same
   * providers.
   */
  public static HistoryDataProviderFactory create(
      Provider<PumpDataSource> repositoryProvider,
      Provider<BleStatusProvider> bleStatusProvider,
      Provider<AnnunciationMetadataProvider> annunciationMetadataProvider,
      Provider<CommunicationStatusProvider> communicationStatusProvider,
      Provider<PumpListener> pumpListenerProvider) {
    return new HistoryDataProviderFactory(repositoryProvider, bleStatusProvider, annunciationMetadataProvider, communicationStatusProvider, pumpListenerProvider);
  }

  /**
   * The constructor's arguments follow the declared parameter order. Keep this signature in step
   * with the SystemStateProviderImpl constructor.
   */
  public static SystemStateProviderImpl newInstance(PumpDataSource repository, BleStatusProvider bleStatusProvider, AnnunciationMetadataProvider annunciationMetadataProvider, CommunicationStatusProvider communicationStatusProvider, PumpListener pumpListener) {
    return new SystemStateProviderImpl(repository, bleStatusProvider, annunciationMetadataProvider, communicationStatusProvider, pumpListener);
  }

  @Override
  public SystemStateProviderImpl get() {
    // Providers are queried left to right, repository first and pump listener last; if one throws,
    // the later ones are not called and no instance is built.
    return newInstance(repositoryProvider.get(), bleStatusProvider.get(), annunciationMetadataProvider.get(), communicationStatusProvider.get(), pumpListenerProvider.get());
  }
}
