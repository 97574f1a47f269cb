/*
 * Creates a new GetPumpAssociationFlowResultTypeUseCase from a TypedRepository, either through get
 * with the stored provider or directly through provide.
 */
package app.history.factory;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliceMetricSessionFactory implements Factory<GetPumpAssociationFlowResultTypeUseCase> {
  private final Provider<TypedRepository> repository;

  public SliceMetricSessionFactory(Provider<TypedRepository> repository) {
    this.repository = repository;
  }

  @Override
  public GetPumpAssociationFlowResultTypeUseCase get() {
    // A fresh use case is built per call, and no instance is kept here.
    return provide(repository.get());
  }

  public static SliceMetricSessionFactory create(Provider<TypedRepository> repository) {
    return new SliceMetricSessionFactory(repository);
  }

  public static GetPumpAssociationFlowResultTypeUseCase provide(TypedRepository repository) {
    return new GetPumpAssociationFlowResultTypeUseCase(repository);
  }
}
