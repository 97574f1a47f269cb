/*
 * Creates a new DeletePumpAssociationFlowResultTypeUseCase around a TypedRepository. create wraps
 * a provider, while provide builds the use case directly.
 */
package app.history.factory;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliceMetricRepositoryFactory implements Factory<DeletePumpAssociationFlowResultTypeUseCase> {
  private final Provider<TypedRepository> repository;

  public SliceMetricRepositoryFactory(Provider<TypedRepository> repository) {
    this.repository = repository;
  }

  @Override
  public DeletePumpAssociationFlowResultTypeUseCase get() {
    // The repository provider is queried on every call, and each call returns a distinct use case
    // object.
    return provide(repository.get());
  }

  public static SliceMetricRepositoryFactory create(Provider<TypedRepository> repository) {
    return new SliceMetricRepositoryFactory(repository);
  }

  public static DeletePumpAssociationFlowResultTypeUseCase provide(TypedRepository repository) {
    return new DeletePumpAssociationFlowResultTypeUseCase(repository);
  }
}
