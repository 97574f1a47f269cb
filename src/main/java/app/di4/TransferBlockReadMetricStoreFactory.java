/*
 * Exposes TransferBlockReadMetricDBFlowRepository under the TransferBlockReadRepository interface.
 * get() resolves it from its provider and hands it to
 * RepositoryBindingsModule.asTransferBlockReadMetricRepository, and throws a NullPointerException
 * if that returns null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read.TransferBlockReadMetricDBFlowRepository;

import app.history.transfer.TransferBlockReadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferBlockReadMetricStoreFactory implements Factory<TransferBlockReadRepository> {
  /**
   * Source of the concrete read-metric repository; this provider decides whether one instance is
   * shared across get() calls.
   */
  private final Provider<TransferBlockReadMetricDBFlowRepository> repositoryProvider;

  public TransferBlockReadMetricStoreFactory(
      Provider<TransferBlockReadMetricDBFlowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TransferBlockReadMetricStoreFactory create(
      Provider<TransferBlockReadMetricDBFlowRepository> repositoryProvider) {
    return new TransferBlockReadMetricStoreFactory(repositoryProvider);
  }

  public static TransferBlockReadRepository provideTransferBlockReadMetricStore(
      TransferBlockReadMetricDBFlowRepository repository) {
    return checkNotNullFromProvides(RepositoryBindingsModule.asTransferBlockReadMetricRepository(repository));
  }

  @Override
  public TransferBlockReadRepository get() {
    // The provider is asked again on every call, so this factory holds no state beyond it.
    return provideTransferBlockReadMetricStore(repositoryProvider.get());
  }
}
