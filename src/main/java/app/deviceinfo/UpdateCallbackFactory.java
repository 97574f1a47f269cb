/*
 * Dagger factory that builds the String-valued GattServerApi for ManufacturerNameCharacteristic by
 * delegating to DeviceInfoServiceFactory.createManufacturerNameCharacteristic. It keeps the module
 * and five providers. get() draws one value from each provider in declared order, and newInstance
 * hands them to the module and refuses a null return.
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
 * A factory creating the {@link GattServerApi} for {@link ManufacturerNameCharacteristic}.
 */
public final class UpdateCallbackFactory implements Factory<GattServerApi<String, Void, Void>> {
	/**
	 * The module is stored directly because the creation method is called on this instance instead
	 * of being provided.
	 */
	private final DeviceInfoServiceFactory module;

	private final Provider<GattServer> serverCallbackProvider;

	private final Provider<CharacteristicFactory> listenerProvider;

	private final Provider<StringConverter> statusProvider;

	private final Provider<VoidConverter> errorProvider;

	/**
	 * Supplies the ManufacturerNameCharacteristic, which is always the fifth argument given to the
	 * module.
	 */
	private final Provider<ManufacturerNameCharacteristic> updateProvider;

	public UpdateCallbackFactory(
			DeviceInfoServiceFactory module,
			Provider<GattServer> serverCallbackProvider,
			Provider<CharacteristicFactory> listenerProvider,
			Provider<StringConverter> statusProvider,
			Provider<VoidConverter> errorProvider,
			Provider<ManufacturerNameCharacteristic> updateProvider) {
		this.module = module;
		this.serverCallbackProvider = serverCallbackProvider;
		this.listenerProvider = listenerProvider;
		this.statusProvider = statusProvider;
		this.errorProvider = errorProvider;
		this.updateProvider = updateProvider;
	}

	public static UpdateCallbackFactory create(
			DeviceInfoServiceFactory module,
			Provider<GattServer> serverCallbackProvider,
			Provider<CharacteristicFactory> listenerProvider,
			Provider<StringConverter> statusProvider,
			Provider<VoidConverter> errorProvider,
			Provider<ManufacturerNameCharacteristic> updateProvider) {
		return new UpdateCallbackFactory(
				module,
				serverCallbackProvider,
				listenerProvider,
				statusProvider,
				errorProvider,
				updateProvider);
	}

	public static GattServerApi<String, Void, Void> newInstance(
			DeviceInfoServiceFactory module,
			GattServer gattServer,
			CharacteristicFactory listener,
			StringConverter status,
			VoidConverter error,
			ManufacturerNameCharacteristic update) {
		// checkNotNullFromProvides turns a null module result into a NullPointerException, so
		// callers can rely on a non-null GattServerApi.
		return Preconditions.checkNotNullFromProvides(
				module.createManufacturerNameCharacteristic(
						gattServer, listener, status, error, update));
	}

	@Override
	public GattServerApi<String, Void, Void> get() {
		// Every call queries the five providers again and calls the module again, so each get()
		// may produce a different object.
		return newInstance(
				module,
				serverCallbackProvider.get(),
				listenerProvider.get(),
				statusProvider.get(),
				errorProvider.get(),
				updateProvider.get());
	}
}
