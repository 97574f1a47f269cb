/*
 * Stateless Dagger factory for the stream response validator. One shared factory is reached
 * through getInstance(), and each get() or newInstance() call builds a fresh validator.
 */
package app.firmware.update;

import dagger.internal.Factory;

/**
 * Shared single factory built on first getInstance(); every get() creates a new
 * FirmwareUpdateStreamResponseValidator.
 */
public final class FirmwareStatusFactory implements Factory<FirmwareUpdateStreamResponseValidator> {

	public static FirmwareStatusFactory getInstance() {
		return FirmwareStatusFactoryHolder.getInstance();
	}

	public static FirmwareUpdateStreamResponseValidator newInstance() {
		return new FirmwareUpdateStreamResponseValidator();
	}

	@Override
	public FirmwareUpdateStreamResponseValidator get() {
		return newInstance();
	}

	/**
	 * Holder idiom: the JVM creates the single instance lazily and thread-safely when this class
	 * is first loaded.
	 */
	private static final class FirmwareStatusFactoryHolder {
		private static final FirmwareStatusFactory instance = new FirmwareStatusFactory();

		static FirmwareStatusFactory getInstance() {
			return FirmwareStatusFactoryHolder.instance;
		}
	}

}
