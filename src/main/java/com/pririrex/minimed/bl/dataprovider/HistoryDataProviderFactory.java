package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.bl.notification.AnnunciationMetadataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SystemStatusProviderImpl. Every get() asks each provider for its dependency and
 * constructs a new instance, so any reuse or scoping comes only from the providers.
 */
public final class HistoryDataProviderFactory implements Factory<SystemStatusProviderImpl> {
  private final Provider<PumpDataSource> repositoryProvider;

  private final Provider<f7.a_2> bleStatusProvider;

  private final Provider<AnnunciationMetadataProvider> annunciationMetadataProvider;

  private final Provider<CommunicationStatusProvider> communicationStatusProvider;

  private final Provider<qe.a_2> pumpListenerProvider;

  public HistoryDataProviderFactory(
      Provider<PumpDataSource> repositoryProvider,
      Provider<f7.a_2> bleStatusProvider,
      Provider<AnnunciationMetadataProvider> annunciationMetadataProvider,
      Provider<CommunicationStatusProvider> communicationStatusProvider,
      Provider<qe.a_2> pumpListenerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.bleStatusProvider = bleStatusProvider;
    this.annunciationMetadataProvider = annunciationMetadataProvider;
    this.communicationStatusProvider = communicationStatusProvider;
    this.pumpListenerProvider = pumpListenerProvider;
  }

  public static HistoryDataProviderFactory create(
      Provider<PumpDataSource> repositoryProvider,
      Provider<f7.a_2> bleStatusProvider,
      Provider<AnnunciationMetadataProvider> annunciationMetadataProvider,
      Provider<CommunicationStatusProvider> communicationStatusProvider,
      Provider<qe.a_2> pumpListenerProvider) {
    return new HistoryDataProviderFactory(repositoryProvider, bleStatusProvider, annunciationMetadataProvider, communicationStatusProvider, pumpListenerProvider);
  }

  /**
   * The constructor's arguments follow the declared parameter order. Keep this signature in step
   * with the SystemStatusProviderImpl constructor.
   */
  public static SystemStatusProviderImpl newInstance(PumpDataSource repository, f7.a_2 bleStatusProvider, AnnunciationMetadataProvider annunciationMetadataProvider, CommunicationStatusProvider communicationStatusProvider, qe.a_2 pumpListener) {
    return new SystemStatusProviderImpl(repository, bleStatusProvider, annunciationMetadataProvider, communicationStatusProvider, pumpListener);
  }

  @Override
  public SystemStatusProviderImpl get() {
    return newInstance(repositoryProvider.get(), bleStatusProvider.get(), annunciationMetadataProvider.get(), communicationStatusProvider.get(), pumpListenerProvider.get());
  }
}
