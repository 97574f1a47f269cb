/*
 * Dagger factory for the real-pump exchange. Each get() resolves the transaction exchange, control
 * point, clock and chunk size providers and constructs a new PumpFirmwareUpdateExchange, while
 * newInstance() builds one directly from ready values.
 */
package app.firmware.update;

import dagger.internal.Factory;

import app.platform2.ElapsedRealtimeClock;

public final class PumpFirmwareUpdateExchangeFactory implements Factory<PumpFirmwareUpdateExchange> {

	private final javax.inject.Provider<TransactionExchange> gattClientProvider;

	private final javax.inject.Provider<ControlPointExchange> controlPointProvider;

	/**
	 * Supplies the ElapsedRealtimeClock that the exchange uses to timestamp progress events.
	 */
	private final javax.inject.Provider<ElapsedRealtimeClock> pumpConnectionProvider;

	/**
	 * Supplies the chunk size passed to the exchange's sendWithProgress and receive calls.
	 */
	private final javax.inject.Provider<Integer> chunkSizeProvider;


	public PumpFirmwareUpdateExchangeFactory(javax.inject.Provider<TransactionExchange> gattClientProvider,
			javax.inject.Provider<ControlPointExchange> controlPointProvider,
			javax.inject.Provider<ElapsedRealtimeClock> pumpConnectionProvider,
			javax.inject.Provider<Integer> chunkSizeProvider
			) {
		this.gattClientProvider = gattClientProvider;
		this.controlPointProvider = controlPointProvider;
		this.pumpConnectionProvider = pumpConnectionProvider;
		this.chunkSizeProvider = chunkSizeProvider;
	}

	public static PumpFirmwareUpdateExchangeFactory create(javax.inject.Provider<TransactionExchange> gattClientProvider,
			javax.inject.Provider<ControlPointExchange> controlPointProvider,
			javax.inject.Provider<ElapsedRealtimeClock> pumpConnectionProvider,
			javax.inject.Provider<Integer> chunkSizeProvider) {
		return new PumpFirmwareUpdateExchangeFactory(gattClientProvider, controlPointProvider, pumpConnectionProvider, chunkSizeProvider);
	}

	public static PumpFirmwareUpdateExchange newInstance(TransactionExchange gattClient,
			ControlPointExchange controlPoint,
			ElapsedRealtimeClock pumpConnection,
			Integer chunkSize) {
		return new PumpFirmwareUpdateExchange(gattClient, controlPoint, pumpConnection, chunkSize);
	}

	@Override
	public PumpFirmwareUpdateExchange get() {
		// Each call gets fresh values from all four providers. A changed chunk size is picked up
		// by exchanges built later, but not by existing ones, which keep the value given at
		// construction.
		return newInstance(gattClientProvider.get(), controlPointProvider.get(), pumpConnectionProvider.get(), chunkSizeProvider.get());
	}
}
