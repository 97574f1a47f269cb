package app.di4;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.PumpTherapyDataApiImpl;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperator;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorImpl;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorSimulation;
import com.pririrex.minimed.data.pump.simulation.SimulatedPumpTherapyDataApi;

/**
 * Use this module in place of PumpServiceBindingsModule to route both pump services to their
 * simulated versions.
 */
public class SimulationServiceModule extends PumpServiceBindingsModule {

    @Override
    HatServiceOperator provideHatServiceOperator(
            bj.a_2<HatServiceOperatorImpl> hatImplProvider,
            bj.a_2<HatServiceOperatorSimulation> hatSimulationProvider) {
        // The implementation provider is ignored, so that implementation is never created through
        // this method.
        return hatSimulationProvider.get();
    }

    @Override
    PumpTherapyDataApi providePumpTherapyDataApi(
            bj.a_2<PumpTherapyDataApiImpl> pumpImplProvider,
            bj.a_2<SimulatedPumpTherapyDataApi> simulatedApiProvider) {
        return simulatedApiProvider.get();
    }
}
