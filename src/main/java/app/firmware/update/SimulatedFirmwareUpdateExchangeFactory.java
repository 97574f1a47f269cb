/*
 * Dagger factory for the simulated exchange. get() resolves the clock and the simulation settings
 * and builds a new SimulatedFirmwareUpdateExchange, so each instance starts with its own INSTALLED
 * state.
 */
package app.firmware.update;

import dagger.internal.Factory;

import app.firmware.model.FirmwareUpdateState;
import app.platform2.ElapsedRealtimeClock;

public final class SimulatedFirmwareUpdateExchangeFactory implements Factory<SimulatedFirmwareUpdateExchange> {

	/**
	 * Supplies the ElapsedRealtimeClock used to timestamp simulated progress events.
	 */
	private final javax.inject.Provider<ElapsedRealtimeClock> pumpConnectionProvider;

	private final javax.inject.Provider<FirmwareUpdateState> simulationProvider;

	public SimulatedFirmwareUpdateExchangeFactory(javax.inject.Provider<ElapsedRealtimeClock> pumpConnectionProvider,
			javax.inject.Provider<FirmwareUpdateState> simulationProvider) {
		this.pumpConnectionProvider = pumpConnectionProvider;
		this.simulationProvider = simulationProvider;
	}

	public static SimulatedFirmwareUpdateExchangeFactory create(javax.inject.Provider<ElapsedRealtimeClock> pumpConnectionProvider,
			javax.inject.Provider<FirmwareUpdateState> simulationProvider) {
		return new SimulatedFirmwareUpdateExchangeFactory(pumpConnectionProvider, simulationProvider);
	}

	public static SimulatedFirmwareUpdateExchange newInstance(ElapsedRealtimeClock pumpConnection,
			FirmwareUpdateState simulation) {
		return new SimulatedFirmwareUpdateExchange(pumpConnection, simulation);
	}

	@Override
	public SimulatedFirmwareUpdateExchange get() {
		// The simulation object decides injected failures and confirmation outcomes; each exchange
		// built here reads whichever instance this provider returns.
		return newInstance(pumpConnectionProvider.get(), simulationProvider.get());
	}
}
