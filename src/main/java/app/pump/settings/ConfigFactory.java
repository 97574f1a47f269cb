/*
 * Stateless Dagger factory for Base64Decoder; one shared factory comes from getInstance() via the
 * holder class, and each get() returns a new decoder.
 */
package app.pump.settings;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<Base64Decoder> {

	public static ConfigFactory getInstance() {
		return ConfigFactoryHolder.getInstance();
	}

	public static Base64Decoder newInstance() {
		return new Base64Decoder();
	}

	@Override
	public Base64Decoder get() {
		return newInstance();
	}

	private static final class ConfigFactoryHolder {
		private static final ConfigFactory instance = new ConfigFactory();

		static ConfigFactory getInstance() {
			return ConfigFactoryHolder.instance;
		}
	}

}
