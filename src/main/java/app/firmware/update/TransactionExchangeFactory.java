package app.firmware.update;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter;

import app.firmware2.FirmwareCommand;
import app.platform2.ElapsedRealtimeClock;
import app.scheduler.RealTimeScheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the transaction exchange that module makes from the control point, both stream
 * directions, MTU, connection state, clock, response transformer and scheduler.
 */
public final class TransactionExchangeFactory implements Factory<TransactionExchange> {

	private final FirmwareUpdateExchangeFactory module;

	private final javax.inject.Provider<FirmwareCommand> commandProvider;

	private final javax.inject.Provider<GattStreamReader> readerProvider;

	private final javax.inject.Provider<GattStreamWriter> writerProvider;

	private final javax.inject.Provider<ConnectionMtuSizeProvider> mtuSizeProvider;

	private final javax.inject.Provider<ConnectionStateProvider> connectionStateProvider;

	private final javax.inject.Provider<ElapsedRealtimeClock> clockProvider;

	private final javax.inject.Provider<FirmwareUpdateStreamResponseValidator> responseTransformerProvider;

	private final javax.inject.Provider<RealTimeScheduler> schedulerProvider;

	public TransactionExchangeFactory(FirmwareUpdateExchangeFactory module,
			javax.inject.Provider<FirmwareCommand> commandProvider,
			javax.inject.Provider<GattStreamReader> readerProvider,
			javax.inject.Provider<GattStreamWriter> writerProvider,
			javax.inject.Provider<ConnectionMtuSizeProvider> mtuSizeProvider,
			javax.inject.Provider<ConnectionStateProvider> connectionStateProvider,
			javax.inject.Provider<ElapsedRealtimeClock> clockProvider,
			javax.inject.Provider<FirmwareUpdateStreamResponseValidator> responseTransformerProvider,
			javax.inject.Provider<RealTimeScheduler> schedulerProvider) {
		this.module = module;
		this.commandProvider = commandProvider;
		this.readerProvider = readerProvider;
		this.writerProvider = writerProvider;
		this.mtuSizeProvider = mtuSizeProvider;
		this.connectionStateProvider = connectionStateProvider;
		this.clockProvider = clockProvider;
		this.responseTransformerProvider = responseTransformerProvider;
		this.schedulerProvider = schedulerProvider;
	}

	public static TransactionExchangeFactory create(FirmwareUpdateExchangeFactory module,
			javax.inject.Provider<FirmwareCommand> commandProvider,
			javax.inject.Provider<GattStreamReader> readerProvider,
			javax.inject.Provider<GattStreamWriter> writerProvider,
			javax.inject.Provider<ConnectionMtuSizeProvider> mtuSizeProvider,
			javax.inject.Provider<ConnectionStateProvider> connectionStateProvider,
			javax.inject.Provider<ElapsedRealtimeClock> clockProvider,
			javax.inject.Provider<FirmwareUpdateStreamResponseValidator> responseTransformerProvider,
			javax.inject.Provider<RealTimeScheduler> schedulerProvider) {
		return new TransactionExchangeFactory(module, commandProvider, readerProvider, writerProvider, mtuSizeProvider,
				connectionStateProvider, clockProvider, responseTransformerProvider, schedulerProvider);
	}

	public static TransactionExchange provideTransaction(FirmwareUpdateExchangeFactory module, FirmwareCommand command,
			GattStreamReader reader, GattStreamWriter writer, ConnectionMtuSizeProvider mtuSize,
			ConnectionStateProvider connectionState, ElapsedRealtimeClock clock, FirmwareUpdateStreamResponseValidator responseTransformer,
			RealTimeScheduler scheduler) {
		return Preconditions.checkNotNullFromProvides(module.createTransaction(command, reader, writer, mtuSize,
				connectionState, clock, responseTransformer, scheduler));
	}

	@Override
	public TransactionExchange get() {
		return provideTransaction(module, commandProvider.get(), readerProvider.get(), writerProvider.get(),
				mtuSizeProvider.get(), connectionStateProvider.get(), clockProvider.get(),
				responseTransformerProvider.get(), schedulerProvider.get());
	}

}
