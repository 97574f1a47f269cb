package app.firmware.update;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi;

import app.firmware2.FirmwareStreamingCharacteristic;
import ej.d_2;
import ej.g_2;

/**
 * Supplies the stream reader that module makes from the reader API and streaming characteristic.
 */
public final class StreamReaderProviderFactory implements d_2<GattStreamReader> {

	private final FirmwareUpdateExchangeFactory module;

	private final ik.a_2<GattStreamReaderApi> gattStreamReaderApiProvider;

	private final ik.a_2<FirmwareStreamingCharacteristic> readerConfigProvider;

	public StreamReaderProviderFactory(FirmwareUpdateExchangeFactory module,
			ik.a_2<GattStreamReaderApi> gattStreamReaderApiProvider,
			ik.a_2<FirmwareStreamingCharacteristic> readerConfigProvider) {
		this.module = module;
		this.gattStreamReaderApiProvider = gattStreamReaderApiProvider;
		this.readerConfigProvider = readerConfigProvider;
	}

	public static StreamReaderProviderFactory create(FirmwareUpdateExchangeFactory module,
			ik.a_2<GattStreamReaderApi> gattStreamReaderApiProvider,
			ik.a_2<FirmwareStreamingCharacteristic> readerConfigProvider) {
		return new StreamReaderProviderFactory(module, gattStreamReaderApiProvider, readerConfigProvider);
	}

	public static GattStreamReader provideStreamReader(FirmwareUpdateExchangeFactory module,
			GattStreamReaderApi gattStreamReaderApi, FirmwareStreamingCharacteristic readerConfig) {
		return g_2.f(module.createStreamReader(gattStreamReaderApi, readerConfig));
	}

	/**
	 * Both providers are read on every call, so each get() asks module for a reader again.
	 */
	@Override
	public GattStreamReader get() {
		return provideStreamReader(module, gattStreamReaderApiProvider.get(), readerConfigProvider.get());
	}

}
