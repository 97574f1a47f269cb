/*
 * Dagger factory that builds a ReadPumpInfoAndFeaturesWorkflow from a PumpTherapyDataApi provider
 * and a TypedRepository provider. get reads both providers on every call and passes the values to
 * provide, which constructs a new workflow each time.
 */
package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadPumpInfoAndFeaturesWorkflowFactory implements Factory<ReadPumpInfoAndFeaturesWorkflow> {
    private final Provider<PumpTherapyDataApi> pumpDataApiProvider;

    private final Provider<TypedRepository> repositoryProvider;

    public ReadPumpInfoAndFeaturesWorkflowFactory(Provider<PumpTherapyDataApi> pumpDataApiProvider,
                                                Provider<TypedRepository> repositoryProvider) {
        this.pumpDataApiProvider = pumpDataApiProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ReadPumpInfoAndFeaturesWorkflowFactory create(Provider<PumpTherapyDataApi> pumpDataApiProvider,
                                                              Provider<TypedRepository> repositoryProvider) {
        return new ReadPumpInfoAndFeaturesWorkflowFactory(pumpDataApiProvider, repositoryProvider);
    }
    /**
     * Static entry for building the workflow from ready instances. The workflow's package-private
     * constructor is reachable here because both classes share the package.
     */
    public static ReadPumpInfoAndFeaturesWorkflow provide(PumpTherapyDataApi pumpDataApi,
                                                        TypedRepository repository) {
        return new ReadPumpInfoAndFeaturesWorkflow(pumpDataApi, repository);
    }

    @Override
    public ReadPumpInfoAndFeaturesWorkflow get() {
        return provide(this.pumpDataApiProvider.get(), this.repositoryProvider.get());
    }
}
