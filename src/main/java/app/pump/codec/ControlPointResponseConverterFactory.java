/*
 * Stateless Dagger factory for ControlPointResponseConverter, reached as one shared instance
 * through getInstance(). Each get() returns a new converter, whose constructor is package-private.
 */
package app.pump.codec;

import dagger.internal.Factory;

public final class ControlPointResponseConverterFactory implements Factory<ControlPointResponseConverter> {

	public static ControlPointResponseConverterFactory getInstance() {
		return ControlPointResponseConverterFactoryHolder.getInstance();
	}

	public static ControlPointResponseConverter newInstance() {
		return new ControlPointResponseConverter();
	}

	@Override
	public ControlPointResponseConverter get() {
		return newInstance();
	}

	private static final class ControlPointResponseConverterFactoryHolder {
		private static final ControlPointResponseConverterFactory instance = new ControlPointResponseConverterFactory();

		static ControlPointResponseConverterFactory getInstance() {
			return ControlPointResponseConverterFactoryHolder.instance;
		}
	}

}
