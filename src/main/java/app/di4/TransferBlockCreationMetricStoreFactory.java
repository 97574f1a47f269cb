/*
 * Exposes TransferBlockCreationMetricDBFlowRepository as a SeriesRepository. get() resolves the
 * concrete repository from its provider and passes it through
 * RepositoryBindingsModule.asTransferBlockCreationMetricRepository. A null result throws a
 * NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.minimed.data.repository.SeriesRepository;

import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation.TransferBlockCreationMetricDBFlowRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferBlockCreationMetricStoreFactory implements Factory<SeriesRepository> {
  /**
   * Supplies the concrete creation-metric repository; its scoping decides whether repeated get()
   * calls share one instance.
   */
  private final Provider<TransferBlockCreationMetricDBFlowRepository> repositoryProvider;

  public TransferBlockCreationMetricStoreFactory(
      Provider<TransferBlockCreationMetricDBFlowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TransferBlockCreationMetricStoreFactory create(
      Provider<TransferBlockCreationMetricDBFlowRepository> repositoryProvider) {
    return new TransferBlockCreationMetricStoreFactory(repositoryProvider);
  }

  /**
   * Static entry point for callers that already hold the concrete repository and want the
   * SeriesRepository view without a provider.
   */
  public static SeriesRepository provideTransferBlockCreationMetricStore(
      TransferBlockCreationMetricDBFlowRepository repository) {
    return checkNotNullFromProvides(RepositoryBindingsModule.asTransferBlockCreationMetricRepository(repository));
  }

  @Override
  public SeriesRepository get() {
    return provideTransferBlockCreationMetricStore(repositoryProvider.get());
  }
}
