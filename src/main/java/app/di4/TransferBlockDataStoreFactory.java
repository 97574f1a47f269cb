/*
 * Provides a TransferBlockRepository backed by TransferBlockDataDBFlowRepository. The repository
 * is resolved from its provider and passed through
 * RepositoryBindingsModule.asTransferBlockDataRepository before a non-null check.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.minimed.data.repository.dbflow.transferblock.TransferBlockDataDBFlowRepository;

import dagger.internal.Factory;

import history.transfer.TransferBlockRepository;

import javax.inject.Provider;

public final class TransferBlockDataStoreFactory implements Factory<TransferBlockRepository> {
  /**
   * Source of the concrete data repository; reuse across get() calls depends on how this provider
   * is scoped.
   */
  private final Provider<TransferBlockDataDBFlowRepository> repositoryProvider;

  public TransferBlockDataStoreFactory(
      Provider<TransferBlockDataDBFlowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TransferBlockDataStoreFactory create(
      Provider<TransferBlockDataDBFlowRepository> repositoryProvider) {
    return new TransferBlockDataStoreFactory(repositoryProvider);
  }

  /**
   * Can be called directly with an existing repository, skipping the provider; the null check
   * still applies.
   */
  public static TransferBlockRepository provideTransferBlockDataStore(
      TransferBlockDataDBFlowRepository repository) {
    return checkNotNullFromProvides(RepositoryBindingsModule.asTransferBlockDataRepository(repository));
  }

  @Override
  public TransferBlockRepository get() {
    // No repository is kept here; each call goes back to the provider.
    return provideTransferBlockDataStore(repositoryProvider.get());
  }
}
