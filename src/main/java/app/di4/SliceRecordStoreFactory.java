/*
 * Exposes SliceRecordDBFlowRepository under the SliceRecordRepository interface. It resolves the
 * repository from its provider and passes it through
 * RepositoryBindingsModule.asSliceRecordRepository, with a non-null check on the result.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.minimed.data.repository.dbflow.slicerecord.SliceRecordDBFlowRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import pump.history.SliceRecordRepository;

public final class SliceRecordStoreFactory implements Factory<SliceRecordRepository> {
  /**
   * Source of the concrete repository; this provider decides whether every get() returns one
   * shared repository.
   */
  private final Provider<SliceRecordDBFlowRepository> repositoryProvider;

  public SliceRecordStoreFactory(Provider<SliceRecordDBFlowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SliceRecordStoreFactory create(
      Provider<SliceRecordDBFlowRepository> repositoryProvider) {
    return new SliceRecordStoreFactory(repositoryProvider);
  }

  public static SliceRecordRepository provideSliceRecordStore(
      SliceRecordDBFlowRepository repository) {
    return checkNotNullFromProvides(RepositoryBindingsModule.asSliceRecordRepository(repository));
  }

  @Override
  public SliceRecordRepository get() {
    // Resolves the provider on every call, so this factory holds no repository itself.
    return provideSliceRecordStore(repositoryProvider.get());
  }
}
