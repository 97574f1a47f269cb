/*
 * Dagger factory that gets a byte-array GattServerApi from
 * DeviceInfoServiceFactory.createRegulatoryCharacteristic. It stores the module object plus five
 * providers: the GATT server, a CharacteristicFactory, byte-array and void converters, and the
 * RegulatoryCharacteristic. get() pulls one value from each provider and hands them to
 * newInstance, which delegates to the module and rejects a null result.
 */
package app.deviceinfo;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;

import converter2.ByteArrayConverter;
import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A factory creating the {@link GattServerApi} for {@link RegulatoryCharacteristic}.
 */
public final class BytesCallbackFactory implements Factory<GattServerApi<byte[], Void, Void>> {
	/**
	 * The module is held directly rather than through a provider, because the creation method is
	 * an instance method called on this object.
	 */
	private final DeviceInfoServiceFactory module;

	private final Provider<GattServer> serverCallbackProvider;

	private final Provider<CharacteristicFactory> listenerProvider;

	private final Provider<ByteArrayConverter> dataProvider;

	private final Provider<VoidConverter> errorProvider;

	private final Provider<RegulatoryCharacteristic> resultProvider;

	public BytesCallbackFactory(
			DeviceInfoServiceFactory module,
			Provider<GattServer> serverCallbackProvider,
			Provider<CharacteristicFactory> listenerProvider,
			Provider<ByteArrayConverter> dataProvider,
			Provider<VoidConverter> errorProvider,
			Provider<RegulatoryCharacteristic> resultProvider) {
		this.module = module;
		this.serverCallbackProvider = serverCallbackProvider;
		this.listenerProvider = listenerProvider;
		this.dataProvider = dataProvider;
		this.errorProvider = errorProvider;
		this.resultProvider = resultProvider;
	}

	public static BytesCallbackFactory create(
			DeviceInfoServiceFactory module,
			Provider<GattServer> serverCallbackProvider,
			Provider<CharacteristicFactory> listenerProvider,
			Provider<ByteArrayConverter> dataProvider,
			Provider<VoidConverter> errorProvider,
			Provider<RegulatoryCharacteristic> resultProvider) {
		return new BytesCallbackFactory(
				module,
				serverCallbackProvider,
				listenerProvider,
				dataProvider,
				errorProvider,
				resultProvider);
	}

	public static GattServerApi<byte[], Void, Void> newInstance(
			DeviceInfoServiceFactory module,
			GattServer gattServer,
			CharacteristicFactory listener,
			ByteArrayConverter data,
			VoidConverter error,
			RegulatoryCharacteristic result) {
		// checkNotNullFromProvides throws NullPointerException if the module method returns null,
		// so consumers never receive a null GattServerApi from this factory.
		return Preconditions.checkNotNullFromProvides(
				module
						.createRegulatoryCharacteristic(
								gattServer, listener, data, error, result));
	}

	@Override
	public GattServerApi<byte[], Void, Void> get() {
		// Providers are queried in parameter order on each call and the module method runs again
		// each time, so whether callers share one result depends only on what the module and
		// providers return.
		return newInstance(
				module,
				serverCallbackProvider.get(),
				listenerProvider.get(),
				dataProvider.get(),
				errorProvider.get(),
				resultProvider.get());
	}
}
