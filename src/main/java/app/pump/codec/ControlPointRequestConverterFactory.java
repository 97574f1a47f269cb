/*
 * Stateless Dagger factory for ControlPointRequestConverter, reached as one shared instance
 * through getInstance(). Each get() returns a new converter, whose constructor is package-private.
 */
package app.pump.codec;

import dagger.internal.Factory;

public final class ControlPointRequestConverterFactory implements Factory<ControlPointRequestConverter> {

	public static ControlPointRequestConverterFactory getInstance() {
		return ControlPointRequestConverterFactoryHolder.getInstance();
	}

	public static ControlPointRequestConverter newInstance() {
		return new ControlPointRequestConverter();
	}

	@Override
	public ControlPointRequestConverter get() {
		return newInstance();
	}

	private static final class ControlPointRequestConverterFactoryHolder {
		private static final ControlPointRequestConverterFactory instance = new ControlPointRequestConverterFactory();

		static ControlPointRequestConverterFactory getInstance() {
			return ControlPointRequestConverterFactoryHolder.instance;
		}
	}

}
