package app.deviceinfo;

import ej.d_2;
import ik.a_2;

/**
 * A factory creating {@link SerialNumberCharacteristic}.
 */
public final class ConnectionFactory implements d_2<SerialNumberCharacteristic> {
	/**
	 * The dependencies are identical to DisconnectionFactory's; only the product differs, here the
	 * serial number characteristic.
	 */
	private final a_2<EnvironmentInfoProvider> connectionProvider;

	private final a_2<DeviceInfoValueSanitizer> callbackProvider;

	public ConnectionFactory(
			a_2<EnvironmentInfoProvider> connectionProvider,
			a_2<DeviceInfoValueSanitizer> callbackProvider) {
		this.connectionProvider = connectionProvider;
		this.callbackProvider = callbackProvider;
	}

	public static ConnectionFactory create(
			a_2<EnvironmentInfoProvider> connectionProvider,
			a_2<DeviceInfoValueSanitizer> callbackProvider) {
		return new ConnectionFactory(connectionProvider, callbackProvider);
	}

	/**
	 * Environment info comes first and the sanitizer second, matching the constructor. Every call
	 * gives a new characteristic.
	 */
	public static SerialNumberCharacteristic newInstance(
			EnvironmentInfoProvider environmentInfoProvider,
			DeviceInfoValueSanitizer deviceInfoValueSanitizer) {
		return new SerialNumberCharacteristic(
				environmentInfoProvider, deviceInfoValueSanitizer);
	}

	@Override
	public SerialNumberCharacteristic get() {
		return newInstance(connectionProvider.get(), callbackProvider.get());
	}
}
