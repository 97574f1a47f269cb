package app.firmware.update;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi;

import app.firmware2.FirmwareStreamingCharacteristic;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the stream writer that module makes from the writer API and streaming characteristic.
 */
public final class StreamWriterProviderFactory implements Factory<GattStreamWriter> {

	private final FirmwareUpdateExchangeFactory module;

	private final javax.inject.Provider<GattStreamWriterApi> gattStreamWriterApiProvider;

	private final javax.inject.Provider<FirmwareStreamingCharacteristic> writerConfigProvider;

	public StreamWriterProviderFactory(FirmwareUpdateExchangeFactory module,
			javax.inject.Provider<GattStreamWriterApi> gattStreamWriterApiProvider,
			javax.inject.Provider<FirmwareStreamingCharacteristic> writerConfigProvider) {
		this.module = module;
		this.gattStreamWriterApiProvider = gattStreamWriterApiProvider;
		this.writerConfigProvider = writerConfigProvider;
	}

	public static StreamWriterProviderFactory create(FirmwareUpdateExchangeFactory module,
			javax.inject.Provider<GattStreamWriterApi> gattStreamWriterApiProvider,
			javax.inject.Provider<FirmwareStreamingCharacteristic> writerConfigProvider) {
		return new StreamWriterProviderFactory(module, gattStreamWriterApiProvider, writerConfigProvider);
	}

	public static GattStreamWriter provideStreamWriter(FirmwareUpdateExchangeFactory module,
			GattStreamWriterApi gattStreamWriterApi, FirmwareStreamingCharacteristic writerConfig) {
		return Preconditions.checkNotNullFromProvides(module.createStreamWriter(gattStreamWriterApi, writerConfig));
	}

	@Override
	public GattStreamWriter get() {
		return provideStreamWriter(module, gattStreamWriterApiProvider.get(), writerConfigProvider.get());
	}

}
