package app.firmware.update;

import ej.d_2;

import app.platform2.ElapsedRealtimeClock;

/**
 * Each get() reads all four providers and builds a new exchange; nothing is cached between calls.
 */
public final class PumpFirmwareUpdateExchangeFactory implements d_2<PumpFirmwareUpdateExchange> {

	private final ik.a_2<TransactionExchange> gattClientProvider;

	private final ik.a_2<ControlPointExchange> controlPointProvider;

	private final ik.a_2<ElapsedRealtimeClock> pumpConnectionProvider;

	private final ik.a_2<Integer> chunkSizeProvider;


	public PumpFirmwareUpdateExchangeFactory(ik.a_2<TransactionExchange> gattClientProvider,
			ik.a_2<ControlPointExchange> controlPointProvider,
			ik.a_2<ElapsedRealtimeClock> pumpConnectionProvider,
			ik.a_2<Integer> chunkSizeProvider
			) {
		this.gattClientProvider = gattClientProvider;
		this.controlPointProvider = controlPointProvider;
		this.pumpConnectionProvider = pumpConnectionProvider;
		this.chunkSizeProvider = chunkSizeProvider;
	}

	public static PumpFirmwareUpdateExchangeFactory create(ik.a_2<TransactionExchange> gattClientProvider,
			ik.a_2<ControlPointExchange> controlPointProvider,
			ik.a_2<ElapsedRealtimeClock> pumpConnectionProvider,
			ik.a_2<Integer> chunkSizeProvider) {
		return new PumpFirmwareUpdateExchangeFactory(gattClientProvider, controlPointProvider, pumpConnectionProvider, chunkSizeProvider);
	}

	/**
	 * Argument order must match the exchange constructor: GATT client, control point, clock, then
	 * chunk size. pumpConnection is passed as the clock.
	 */
	public static PumpFirmwareUpdateExchange newInstance(TransactionExchange gattClient,
			ControlPointExchange controlPoint,
			ElapsedRealtimeClock pumpConnection,
			Integer chunkSize) {
		return new PumpFirmwareUpdateExchange(gattClient, controlPoint, pumpConnection, chunkSize);
	}

	@Override
	public PumpFirmwareUpdateExchange get() {
		return newInstance(gattClientProvider.get(), controlPointProvider.get(), pumpConnectionProvider.get(), chunkSizeProvider.get());
	}
}
