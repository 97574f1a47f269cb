/*
 * Stateless Dagger factory for ExchangeControlPoint: one shared factory instance, held lazily by a
 * nested holder class, hands out a new no-argument control point on every get().
 */
package app.controlpoint;

import dagger.internal.Factory;

/**
 * A factory creating {@link ExchangeControlPoint}.
 */
public final class ServiceFactory implements Factory<ExchangeControlPoint> {
	public static ServiceFactory getInstance() {
		return ServiceSingletonHolder.getInstance();
	}

	public static ExchangeControlPoint newInstance() {
		return new ExchangeControlPoint();
	}

	@Override
	public ExchangeControlPoint get() {
		return newInstance();
	}

	/**
	 * The JVM initializes this holder only on the first getInstance() call, so the shared factory
	 * is created lazily and thread-safely without explicit locking.
	 */
	private static final class ServiceSingletonHolder {
		private static final ServiceFactory instance = new ServiceFactory();

		static ServiceFactory getInstance() {
			return instance;
		}
	}
}
