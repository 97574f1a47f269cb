package app.data;

import com.pririrex.minimed.data.repository.TypedRepository;

import app.errors.ThrowableMapper;

import ej.d_2;
import ik.a_2;

/**
 * Despite its name, this builds a GetCheckForUpdateFlowTypeUseCase, not a repository.
 */
public final class DataRepositoryFactory implements d_2<GetCheckForUpdateFlowTypeUseCase> {
    private final a_2<TypedRepository> repositoryProvider;
    private final a_2<ThrowableMapper> mapperProvider;

    public DataRepositoryFactory(a_2<TypedRepository> repositoryProvider, a_2<ThrowableMapper> mapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    public static DataRepositoryFactory create(a_2<TypedRepository> repositoryProvider, a_2<ThrowableMapper> mapperProvider) {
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
        // A new use case per call; both a_2 fields are read each time.
        return newInstance(repositoryProvider.get(), mapperProvider.get());
    }
}
