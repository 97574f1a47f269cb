package app.firmware.update;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the exchange that module picks: the pump's or the simulated one. Both are handed on
 * as lazies, so only the chosen one is built.
 */
public final class FirmwareUpdateExchangeProviderFactory implements Factory<FirmwareUpdateExchange> {

	private final FirmwareUpdateExchangeFactory module;

	private final javax.inject.Provider<PumpFirmwareUpdateExchange> pumpApiProvider;

	private final javax.inject.Provider<SimulatedFirmwareUpdateExchange> simulatedPumpApiProvider;

	public FirmwareUpdateExchangeProviderFactory(FirmwareUpdateExchangeFactory module,
			javax.inject.Provider<PumpFirmwareUpdateExchange> pumpApiProvider,
			javax.inject.Provider<SimulatedFirmwareUpdateExchange> simulatedPumpApiProvider) {
		this.module = module;
		this.pumpApiProvider = pumpApiProvider;
		this.simulatedPumpApiProvider = simulatedPumpApiProvider;
	}

	public static FirmwareUpdateExchangeProviderFactory create(FirmwareUpdateExchangeFactory module,
			javax.inject.Provider<PumpFirmwareUpdateExchange> pumpApiProvider,
			javax.inject.Provider<SimulatedFirmwareUpdateExchange> simulatedPumpApiProvider) {
		return new FirmwareUpdateExchangeProviderFactory(module, pumpApiProvider, simulatedPumpApiProvider);
	}

	public static FirmwareUpdateExchange providePumpApi(FirmwareUpdateExchangeFactory module,
			dagger.Lazy<PumpFirmwareUpdateExchange> pumpApi, dagger.Lazy<SimulatedFirmwareUpdateExchange> simulatedPumpApi) {
		return Preconditions.checkNotNullFromProvides(module.resolvePumpApi(pumpApi, simulatedPumpApi));
	}

	@Override
	public FirmwareUpdateExchange get() {
		return providePumpApi(module, DoubleCheck.lazy(pumpApiProvider), DoubleCheck.lazy(simulatedPumpApiProvider));
	}

}
