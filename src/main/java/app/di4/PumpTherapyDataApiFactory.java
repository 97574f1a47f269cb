/*
 * Resolves PumpTherapyDataApi by letting the stored PumpServiceBindingsModule instance choose
 * between the real implementation and the simulated API. Both are offered as lazies, so the unused
 * one is never built if the module does not call get() on it. Passing SimulationServiceModule as
 * the module makes every result the simulated API.
 */
package app.di4;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.PumpTherapyDataApiImpl;
import com.pririrex.minimed.data.pump.simulation.SimulatedPumpTherapyDataApi;

public final class PumpTherapyDataApiFactory implements dagger.internal.Factory<PumpTherapyDataApi> {
    private final PumpServiceBindingsModule module;
    private final javax.inject.Provider<PumpTherapyDataApiImpl> pumpImplProvider;
    private final javax.inject.Provider<SimulatedPumpTherapyDataApi> simulatedApiProvider;

    public PumpTherapyDataApiFactory(PumpServiceBindingsModule module,
                                     javax.inject.Provider<PumpTherapyDataApiImpl> pumpImplProvider,
                                     javax.inject.Provider<SimulatedPumpTherapyDataApi> simulatedApiProvider) {
        this.module = module;
        this.pumpImplProvider = pumpImplProvider;
        this.simulatedApiProvider = simulatedApiProvider;
    }

    public static PumpTherapyDataApiFactory create(PumpServiceBindingsModule module,
                                                   javax.inject.Provider<PumpTherapyDataApiImpl> pumpImplProvider,
                                                   javax.inject.Provider<SimulatedPumpTherapyDataApi> simulatedApiProvider) {
        return new PumpTherapyDataApiFactory(module, pumpImplProvider, simulatedApiProvider);
    }

    /**
     * The module's return value is null-checked here. The lazies are read only inside the module,
     * so the module decides which implementation gets built.
     */
    public static PumpTherapyDataApi providePumpTherapyDataApi(PumpServiceBindingsModule module,
                                                               dagger.Lazy<PumpTherapyDataApiImpl> pumpImplProvider,
                                                               dagger.Lazy<SimulatedPumpTherapyDataApi> simulatedApiProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                module.providePumpTherapyDataApi(pumpImplProvider, simulatedApiProvider)
        );
    }

    @Override
    public PumpTherapyDataApi get() {
        // Fresh DoubleCheck wrappers are made on every call, so each get() can construct a new
        // implementation if the underlying provider is unscoped.
        return providePumpTherapyDataApi(module, dagger.internal.DoubleCheck.lazy(pumpImplProvider), dagger.internal.DoubleCheck.lazy(simulatedApiProvider));
    }
}
