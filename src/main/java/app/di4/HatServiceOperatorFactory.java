/*
 * Resolves the HatServiceOperator by letting a PumpServiceBindingsModule instance choose between
 * the real implementation and the simulation. Both candidates are passed as lazies, so a candidate
 * is only constructed if the module calls get() on it. The module is stored as an instance rather
 * than called statically, which lets a subclass such as SimulationServiceModule change the choice.
 */
package app.di4;

import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperator;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorImpl;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorSimulation;

public final class HatServiceOperatorFactory implements dagger.internal.Factory<HatServiceOperator> {
    /**
     * Module whose overridable provideHatServiceOperator makes the choice. The factory never
     * checks which variant comes back.
     */
    private final PumpServiceBindingsModule hatModule;
    private final javax.inject.Provider<HatServiceOperatorImpl> hatImplProvider;
    private final javax.inject.Provider<HatServiceOperatorSimulation> hatSimulationProvider;

    public HatServiceOperatorFactory(PumpServiceBindingsModule hatModule,
                                     javax.inject.Provider<HatServiceOperatorImpl> hatImplProvider,
                                     javax.inject.Provider<HatServiceOperatorSimulation> hatSimulationProvider) {
        this.hatModule = hatModule;
        this.hatImplProvider = hatImplProvider;
        this.hatSimulationProvider = hatSimulationProvider;
    }

    public static HatServiceOperatorFactory create(PumpServiceBindingsModule hatModule,
                                                   javax.inject.Provider<HatServiceOperatorImpl> hatImplProvider,
                                                   javax.inject.Provider<HatServiceOperatorSimulation> hatSimulationProvider) {
        return new HatServiceOperatorFactory(hatModule, hatImplProvider, hatSimulationProvider);
    }

    public static HatServiceOperator provideHatServiceOperator(PumpServiceBindingsModule module,
                                                               dagger.Lazy<HatServiceOperatorImpl> hatImplProvider,
                                                               dagger.Lazy<HatServiceOperatorSimulation> hatSimulationProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                module.provideHatServiceOperator(hatImplProvider, hatSimulationProvider)
        );
    }

    @Override
    public HatServiceOperator get() {
        // DoubleCheck.lazy wraps each provider so its get() runs at most once per wrapper. New
        // wrappers are made on every call, so that caching does not span separate get() calls.
        // With SimulationServiceModule, hatImplProvider is never invoked.
        return provideHatServiceOperator(hatModule, dagger.internal.DoubleCheck.lazy(hatImplProvider), dagger.internal.DoubleCheck.lazy(hatSimulationProvider));
    }
}
