/*
 * Dagger factory that builds a SerialNumberCharacteristic from an EnvironmentInfoProvider and a
 * DeviceInfoValueSanitizer. On each get() it takes both from providers and passes them to the
 * constructor in that order, and newInstance lets callers supply the two objects directly.
 */
package app.deviceinfo;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A factory creating {@link SerialNumberCharacteristic}.
 */
public final class ConnectionFactory implements Factory<SerialNumberCharacteristic> {
	private final Provider<EnvironmentInfoProvider> connectionProvider;

	private final Provider<DeviceInfoValueSanitizer> callbackProvider;

	public ConnectionFactory(
			Provider<EnvironmentInfoProvider> connectionProvider,
			Provider<DeviceInfoValueSanitizer> callbackProvider) {
		this.connectionProvider = connectionProvider;
		this.callbackProvider = callbackProvider;
	}

	public static ConnectionFactory create(
			Provider<EnvironmentInfoProvider> connectionProvider,
			Provider<DeviceInfoValueSanitizer> callbackProvider) {
		return new ConnectionFactory(connectionProvider, callbackProvider);
	}

	public static SerialNumberCharacteristic newInstance(
			EnvironmentInfoProvider environmentInfoProvider,
			DeviceInfoValueSanitizer deviceInfoValueSanitizer) {
		return new SerialNumberCharacteristic(
				environmentInfoProvider, deviceInfoValueSanitizer);
	}

	@Override
	public SerialNumberCharacteristic get() {
		// Each call constructs a new characteristic, and the environment provider is queried
		// before the sanitizer provider.
		return newInstance(connectionProvider.get(), callbackProvider.get());
	}
}
