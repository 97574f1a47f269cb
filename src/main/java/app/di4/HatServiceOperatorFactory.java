package app.di4;

import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperator;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorImpl;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorSimulation;

/**
 * The operator returned depends on the runtime class of the module passed in.
 * SimulationServiceModule always returns the simulation operator.
 */
public final class HatServiceOperatorFactory implements ej.d_2<HatServiceOperator> {
    private final PumpServiceBindingsModule hatModule;
    private final ik.a_2<HatServiceOperatorImpl> hatImplProvider;
    private final ik.a_2<HatServiceOperatorSimulation> hatSimulationProvider;

    public HatServiceOperatorFactory(PumpServiceBindingsModule hatModule,
                                     ik.a_2<HatServiceOperatorImpl> hatImplProvider,
                                     ik.a_2<HatServiceOperatorSimulation> hatSimulationProvider) {
        this.hatModule = hatModule;
        this.hatImplProvider = hatImplProvider;
        this.hatSimulationProvider = hatSimulationProvider;
    }

    public static HatServiceOperatorFactory create(PumpServiceBindingsModule hatModule,
                                                   ik.a_2<HatServiceOperatorImpl> hatImplProvider,
                                                   ik.a_2<HatServiceOperatorSimulation> hatSimulationProvider) {
        return new HatServiceOperatorFactory(hatModule, hatImplProvider, hatSimulationProvider);
    }

    public static HatServiceOperator provideHatServiceOperator(PumpServiceBindingsModule module,
                                                               bj.a_2<HatServiceOperatorImpl> hatImplProvider,
                                                               bj.a_2<HatServiceOperatorSimulation> hatSimulationProvider) {
        return ej.g_2.f(
                module.provideHatServiceOperator(hatImplProvider, hatSimulationProvider)
        );
    }

    @Override
    public HatServiceOperator get() {
        // Both providers are passed wrapped rather than resolved, so the module picks which one to
        // call get() on. SimulationServiceModule never resolves the implementation provider.
        return provideHatServiceOperator(hatModule, ej.c_2.a(hatImplProvider), ej.c_2.a(hatSimulationProvider));
    }
}
