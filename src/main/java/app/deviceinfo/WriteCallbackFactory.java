/*
 * Dagger factory that produces the String-valued GattServerApi for ModelNumberCharacteristic by
 * calling DeviceInfoServiceFactory.createModelNumberCharacteristic. It holds the module and five
 * providers. get() resolves them in field order, and newInstance forwards the values to the module
 * and rejects null.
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
 * A factory creating the {@link GattServerApi} for {@link ModelNumberCharacteristic}.
 */
public final class WriteCallbackFactory implements Factory<GattServerApi<String, Void, Void>> {
	/**
	 * The module is referenced directly because its creation method is an instance method called
	 * on this object.
	 */
	private final DeviceInfoServiceFactory module;

	private final Provider<GattServer> serverCallbackProvider;

	private final Provider<CharacteristicFactory> listenerProvider;

	private final Provider<StringConverter> statusProvider;

	private final Provider<VoidConverter> errorProvider;

	/**
	 * Supplies the ModelNumberCharacteristic, which goes last in the module call after the server,
	 * the listener factory and the two converters.
	 */
	private final Provider<ModelNumberCharacteristic> writeProvider;

	public WriteCallbackFactory(
			DeviceInfoServiceFactory module,
			Provider<GattServer> serverCallbackProvider,
			Provider<CharacteristicFactory> listenerProvider,
			Provider<StringConverter> statusProvider,
			Provider<VoidConverter> errorProvider,
			Provider<ModelNumberCharacteristic> writeProvider) {
		this.module = module;
		this.serverCallbackProvider = serverCallbackProvider;
		this.listenerProvider = listenerProvider;
		this.statusProvider = statusProvider;
		this.errorProvider = errorProvider;
		this.writeProvider = writeProvider;
	}

	public static WriteCallbackFactory create(
			DeviceInfoServiceFactory module,
			Provider<GattServer> serverCallbackProvider,
			Provider<CharacteristicFactory> listenerProvider,
			Provider<StringConverter> statusProvider,
			Provider<VoidConverter> errorProvider,
			Provider<ModelNumberCharacteristic> writeProvider) {
		return new WriteCallbackFactory(
				module,
				serverCallbackProvider,
				listenerProvider,
				statusProvider,
				errorProvider,
				writeProvider);
	}

	public static GattServerApi<String, Void, Void> newInstance(
			DeviceInfoServiceFactory module,
			GattServer gattServer,
			CharacteristicFactory listener,
			StringConverter status,
			VoidConverter error,
			ModelNumberCharacteristic write) {
		// If the module returns null, checkNotNullFromProvides throws NullPointerException, so the
		// failure is reported at injection time.
		return Preconditions.checkNotNullFromProvides(
				module.createModelNumberCharacteristic(
						gattServer, listener, status, error, write));
	}

	@Override
	public GattServerApi<String, Void, Void> get() {
		// The providers are resolved left to right and the module is called afresh on each get(),
		// so this factory keeps no cached result.
		return newInstance(
				module,
				serverCallbackProvider.get(),
				listenerProvider.get(),
				statusProvider.get(),
				errorProvider.get(),
				writeProvider.get());
	}
}
