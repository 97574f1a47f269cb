package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Creates a new workflow per get(). The workflow constructor is package-private, so code outside
 * the package goes through create or provide.
 */
public final class ReadPumpInfoAndFeaturesWorkflowFactory implements d_2<ReadPumpInfoAndFeaturesWorkflow> {
    private final a_2<PumpTherapyDataApi> pumpDataApiProvider;

    private final a_2<TypedRepository> repositoryProvider;

    public ReadPumpInfoAndFeaturesWorkflowFactory(a_2<PumpTherapyDataApi> pumpDataApiProvider,
                                                a_2<TypedRepository> repositoryProvider) {
        this.pumpDataApiProvider = pumpDataApiProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ReadPumpInfoAndFeaturesWorkflowFactory create(a_2<PumpTherapyDataApi> pumpDataApiProvider,
                                                              a_2<TypedRepository> repositoryProvider) {
        return new ReadPumpInfoAndFeaturesWorkflowFactory(pumpDataApiProvider, repositoryProvider);
    }
    public static ReadPumpInfoAndFeaturesWorkflow provide(PumpTherapyDataApi pumpDataApi,
                                                        TypedRepository repository) {
        return new ReadPumpInfoAndFeaturesWorkflow(pumpDataApi, repository);
    }

    @Override
    public ReadPumpInfoAndFeaturesWorkflow get() {
        // Both providers are resolved on every call.
        return provide(this.pumpDataApiProvider.get(), this.repositoryProvider.get());
    }
}
