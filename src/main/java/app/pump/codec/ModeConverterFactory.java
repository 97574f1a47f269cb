/*
 * Stateless Dagger factory for ModeConverter; one shared factory comes from getInstance(), and
 * each get() returns a new converter.
 */
package app.pump.codec;

import dagger.internal.Factory;

public final class ModeConverterFactory implements Factory<ModeConverter> {

	public static ModeConverterFactory getInstance() {
		return ModeConverterFactoryHolder.getInstance();
	}

	public static ModeConverter newInstance() {
		return new ModeConverter();
	}

	@Override
	public ModeConverter get() {
		return newInstance();
	}

	private static final class ModeConverterFactoryHolder {
		private static final ModeConverterFactory instance = new ModeConverterFactory();

		static ModeConverterFactory getInstance() {
			return ModeConverterFactoryHolder.instance;
		}
	}

}
