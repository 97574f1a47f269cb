/*
 * Dagger factory that obtains a String-valued GattServerApi for FirmwareRevisionCharacteristic by
 * calling DeviceInfoServiceFactory.createFirmwareRevisionCharacteristic. It holds the module plus
 * five providers. get() takes one value from each provider in field order, and newInstance passes
 * them to the module and rejects a null return.
 */
package app.deviceinfo;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;

import converter2.StringConverter;
import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A factory creating the {@link GattServerApi} for {@link FirmwareRevisionCharacteristic}.
 */
public final class StringCallbackFactory implements Factory<GattServerApi<String, Void, Void>> {
	/**
	 * The module is kept as a direct reference because the creation method is called on this
	 * object.
	 */
	private final DeviceInfoServiceFactory module;

	private final Provider<GattServer> serverCallbackProvider;

	private final Provider<CharacteristicFactory> listenerProvider;

	/**
	 * Supplies the StringConverter passed as the third module argument, between the
	 * CharacteristicFactory and the VoidConverter.
	 */
	private final Provider<StringConverter> statusProvider;

	private final Provider<VoidConverter> errorProvider;

	private final Provider<FirmwareRevisionCharacteristic> dataProvider;

	public StringCallbackFactory(
			DeviceInfoServiceFactory module,
			Provider<GattServer> serverCallbackProvider,
			Provider<CharacteristicFactory> listenerProvider,
			Provider<StringConverter> statusProvider,
			Provider<VoidConverter> errorProvider,
			Provider<FirmwareRevisionCharacteristic> dataProvider) {
		this.module = module;
		this.serverCallbackProvider = serverCallbackProvider;
		this.listenerProvider = listenerProvider;
		this.statusProvider = statusProvider;
		this.errorProvider = errorProvider;
		this.dataProvider = dataProvider;
	}

	public static StringCallbackFactory create(
			DeviceInfoServiceFactory module,
			Provider<GattServer> serverCallbackProvider,
			Provider<CharacteristicFactory> listenerProvider,
			Provider<StringConverter> statusProvider,
			Provider<VoidConverter> errorProvider,
			Provider<FirmwareRevisionCharacteristic> dataProvider) {
		return new StringCallbackFactory(
				module,
				serverCallbackProvider,
				listenerProvider,
				statusProvider,
				errorProvider,
				dataProvider);
	}

	public static GattServerApi<String, Void, Void> newInstance(
			DeviceInfoServiceFactory module,
			GattServer gattServer,
			CharacteristicFactory listener,
			StringConverter status,
			VoidConverter error,
			FirmwareRevisionCharacteristic data) {
		// checkNotNullFromProvides throws NullPointerException if the module returns null, so
		// injection fails here rather than later, when the characteristic is used.
		return Preconditions.checkNotNullFromProvides(
				module.createFirmwareRevisionCharacteristic(
						gattServer, listener, status, error, data));
	}

	@Override
	public GattServerApi<String, Void, Void> get() {
		// Each call queries all five providers and invokes the module again, so repeated calls
		// give separate results unless the module or providers return shared objects.
		return newInstance(
				module,
				serverCallbackProvider.get(),
				listenerProvider.get(),
				statusProvider.get(),
				errorProvider.get(),
				dataProvider.get());
	}
}
