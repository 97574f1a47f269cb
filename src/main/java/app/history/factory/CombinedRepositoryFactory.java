/*
 * Builds a new SetPumpAssociationFlowResultTypeUseCase for Dagger from a TypedRepository and a
 * ThrowableMapper, either through get or directly through provide.
 */
package app.history.factory;

import app.errors.ThrowableMapper;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CombinedRepositoryFactory implements Factory<SetPumpAssociationFlowResultTypeUseCase> {
  private final Provider<TypedRepository> repository;

  /**
   * Supplies the ThrowableMapper that is passed as the use case's second constructor argument.
   */
  private final Provider<ThrowableMapper> metricSource;

  public CombinedRepositoryFactory(Provider<TypedRepository> repository,
      Provider<ThrowableMapper> metricSource) {
    this.repository = repository;
    this.metricSource = metricSource;
  }

  @Override
  public SetPumpAssociationFlowResultTypeUseCase get() {
    // Both providers are resolved on every call, repository first, and a new use case is created
    // each time.
    return provide(repository.get(), metricSource.get());
  }

  public static CombinedRepositoryFactory create(Provider<TypedRepository> repository,
      Provider<ThrowableMapper> metricSource) {
    return new CombinedRepositoryFactory(repository, metricSource);
  }

  public static SetPumpAssociationFlowResultTypeUseCase provide(TypedRepository repository,
      ThrowableMapper metricSource) {
    return new SetPumpAssociationFlowResultTypeUseCase(repository, metricSource);
  }
}
