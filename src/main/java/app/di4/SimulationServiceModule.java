/*
 * Swaps the pump services for simulations by overriding both choice methods of
 * PumpServiceBindingsModule so they always return the simulated variant. The real implementations
 * arrive as lazies that are never read, so their providers are not invoked through these paths.
 * Factories that hold a module instance pick up this behaviour when given this subclass.
 */
package app.di4;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.PumpTherapyDataApiImpl;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperator;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorImpl;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorSimulation;
import com.pririrex.minimed.data.pump.simulation.SimulatedPumpTherapyDataApi;

public class SimulationServiceModule extends PumpServiceBindingsModule {

    @Override
    HatServiceOperator provideHatServiceOperator(
            dagger.Lazy<HatServiceOperatorImpl> hatImplProvider,
            dagger.Lazy<HatServiceOperatorSimulation> hatSimulationProvider) {
        return hatSimulationProvider.get();
    }

    @Override
    PumpTherapyDataApi providePumpTherapyDataApi(
            dagger.Lazy<PumpTherapyDataApiImpl> pumpImplProvider,
            dagger.Lazy<SimulatedPumpTherapyDataApi> simulatedApiProvider) {
        return simulatedApiProvider.get();
    }
}
