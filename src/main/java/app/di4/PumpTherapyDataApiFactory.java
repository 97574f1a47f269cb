package app.di4;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.PumpTherapyDataApiImpl;
import com.pririrex.minimed.data.pump.simulation.SimulatedPumpTherapyDataApi;

/**
 * Either the real or the simulated therapy API is returned, depending on the runtime class of the
 * module. SimulationServiceModule always picks the simulated API.
 */
public final class PumpTherapyDataApiFactory implements ej.d_2<PumpTherapyDataApi> {
    private final PumpServiceBindingsModule module;
    private final ik.a_2<PumpTherapyDataApiImpl> pumpImplProvider;
    private final ik.a_2<SimulatedPumpTherapyDataApi> simulatedApiProvider;

    public PumpTherapyDataApiFactory(PumpServiceBindingsModule module,
                                     ik.a_2<PumpTherapyDataApiImpl> pumpImplProvider,
                                     ik.a_2<SimulatedPumpTherapyDataApi> simulatedApiProvider) {
        this.module = module;
        this.pumpImplProvider = pumpImplProvider;
        this.simulatedApiProvider = simulatedApiProvider;
    }

    public static PumpTherapyDataApiFactory create(PumpServiceBindingsModule module,
                                                   ik.a_2<PumpTherapyDataApiImpl> pumpImplProvider,
                                                   ik.a_2<SimulatedPumpTherapyDataApi> simulatedApiProvider) {
        return new PumpTherapyDataApiFactory(module, pumpImplProvider, simulatedApiProvider);
    }

    public static PumpTherapyDataApi providePumpTherapyDataApi(PumpServiceBindingsModule module,
                                                               bj.a_2<PumpTherapyDataApiImpl> pumpImplProvider,
                                                               bj.a_2<SimulatedPumpTherapyDataApi> simulatedApiProvider) {
        return ej.g_2.f(
                module.providePumpTherapyDataApi(pumpImplProvider, simulatedApiProvider)
        );
    }

    @Override
    public PumpTherapyDataApi get() {
        // Providers are passed wrapped so the module chooses which one to resolve. The unchosen
        // implementation is never fetched inside SimulationServiceModule.
        return providePumpTherapyDataApi(module, ej.c_2.a(pumpImplProvider), ej.c_2.a(simulatedApiProvider));
    }
}
