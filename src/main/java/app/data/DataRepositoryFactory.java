package app.data;

import com.pririrex.minimed.data.repository.TypedRepository;

import app.errors.ThrowableMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Despite its name, this builds a GetCheckForUpdateFlowTypeUseCase, not a repository.
 */
public final class DataRepositoryFactory implements Factory<GetCheckForUpdateFlowTypeUseCase> {
    private final Provider<TypedRepository> repositoryProvider;
    private final Provider<ThrowableMapper> mapperProvider;

    public DataRepositoryFactory(Provider<TypedRepository> repositoryProvider, Provider<ThrowableMapper> mapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    public static DataRepositoryFactory create(Provider<TypedRepository> repositoryProvider, Provider<ThrowableMapper> mapperProvider) {
        return new DataRepositoryFactory(repositoryProvider, mapperProvider);
    }

    /**
     * Both parameters are plain instances, despite their Provider names.
     */
    public static GetCheckForUpdateFlowTypeUseCase newInstance(TypedRepository repositoryProvider, ThrowableMapper mapperProvider) {
        return new GetCheckForUpdateFlowTypeUseCase(repositoryProvider, mapperProvider);
    }

    @Override
    public GetCheckForUpdateFlowTypeUseCase get() {
        // A new use case per call; both Provider fields are read each time.
        return newInstance(repositoryProvider.get(), mapperProvider.get());
    }
}
