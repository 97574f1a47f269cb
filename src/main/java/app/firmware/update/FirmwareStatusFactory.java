package app.firmware.update;

import dagger.internal.Factory;

/**
 * Shared single factory built on first getInstance(); every get() creates a new
 * ResponseTransformer2.
 */
public final class FirmwareStatusFactory implements Factory<ResponseTransformer2> {

	public static FirmwareStatusFactory getInstance() {
		return FirmwareStatusFactoryHolder.getInstance();
	}

	public static ResponseTransformer2 newInstance() {
		return new ResponseTransformer2();
	}

	@Override
	public ResponseTransformer2 get() {
		return newInstance();
	}

	private static final class FirmwareStatusFactoryHolder {
		private static final FirmwareStatusFactory instance = new FirmwareStatusFactory();

		static FirmwareStatusFactory getInstance() {
			return FirmwareStatusFactoryHolder.instance;
		}
	}

}
