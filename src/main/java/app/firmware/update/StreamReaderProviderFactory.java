/*
 * Dagger factory that creates the GATT stream reader for firmware transfers. On each get() it
 * passes a reader API and the firmware streaming characteristic configuration to the module's
 * createStreamReader.
 */
package app.firmware.update;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi;

import app.firmware2.FirmwareStreamingCharacteristic;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamReaderProviderFactory implements Factory<GattStreamReader> {

	private final FirmwareUpdateExchangeFactory module;

	private final javax.inject.Provider<GattStreamReaderApi> gattStreamReaderApiProvider;

	/**
	 * Supplies the characteristic the created reader is configured with.
	 */
	private final javax.inject.Provider<FirmwareStreamingCharacteristic> readerConfigProvider;

	public StreamReaderProviderFactory(FirmwareUpdateExchangeFactory module,
			javax.inject.Provider<GattStreamReaderApi> gattStreamReaderApiProvider,
			javax.inject.Provider<FirmwareStreamingCharacteristic> readerConfigProvider) {
		this.module = module;
		this.gattStreamReaderApiProvider = gattStreamReaderApiProvider;
		this.readerConfigProvider = readerConfigProvider;
	}

	public static StreamReaderProviderFactory create(FirmwareUpdateExchangeFactory module,
			javax.inject.Provider<GattStreamReaderApi> gattStreamReaderApiProvider,
			javax.inject.Provider<FirmwareStreamingCharacteristic> readerConfigProvider) {
		return new StreamReaderProviderFactory(module, gattStreamReaderApiProvider, readerConfigProvider);
	}

	public static GattStreamReader provideStreamReader(FirmwareUpdateExchangeFactory module,
			GattStreamReaderApi gattStreamReaderApi, FirmwareStreamingCharacteristic readerConfig) {
		// Dagger's not-null check turns a null return from the module into an immediate failure
		// instead of a null injected reader.
		return Preconditions.checkNotNullFromProvides(module.createStreamReader(gattStreamReaderApi, readerConfig));
	}

	@Override
	public GattStreamReader get() {
		// Both dependencies are fetched per call, and every get() asks the module again rather
		// than reusing an earlier reader.
		return provideStreamReader(module, gattStreamReaderApiProvider.get(), readerConfigProvider.get());
	}

}
