package app.firmware.update;

import ej.d_2;

import app.firmware.model.FirmwareUpdateState;
import app.platform2.ElapsedRealtimeClock;

/**
 * Builds a new simulated exchange on every get(), reading both providers each time, so it uses
 * whatever clock and simulation state they supply at that moment.
 */
public final class SimulatedFirmwareUpdateExchangeFactory implements d_2<SimulatedFirmwareUpdateExchange> {

	private final ik.a_2<ElapsedRealtimeClock> pumpConnectionProvider;

	private final ik.a_2<FirmwareUpdateState> simulationProvider;

	public SimulatedFirmwareUpdateExchangeFactory(ik.a_2<ElapsedRealtimeClock> pumpConnectionProvider,
			ik.a_2<FirmwareUpdateState> simulationProvider) {
		this.pumpConnectionProvider = pumpConnectionProvider;
		this.simulationProvider = simulationProvider;
	}

	public static SimulatedFirmwareUpdateExchangeFactory create(ik.a_2<ElapsedRealtimeClock> pumpConnectionProvider,
			ik.a_2<FirmwareUpdateState> simulationProvider) {
		return new SimulatedFirmwareUpdateExchangeFactory(pumpConnectionProvider, simulationProvider);
	}

	/**
	 * Lets callers without providers build an instance directly.
	 */
	public static SimulatedFirmwareUpdateExchange newInstance(ElapsedRealtimeClock pumpConnection,
			FirmwareUpdateState simulation) {
		return new SimulatedFirmwareUpdateExchange(pumpConnection, simulation);
	}

	@Override
	public SimulatedFirmwareUpdateExchange get() {
		return newInstance(pumpConnectionProvider.get(), simulationProvider.get());
	}
}
