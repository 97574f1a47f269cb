package app.controlpoint;

import ej.d_2;
import ik.a_2;

/**
 * A factory creating {@link PublicKeyExchanger}.
 */
public final class HandlerFactory implements d_2<PublicKeyExchanger> {
	private final a_2<SecureControlPoint> sourceProvider;

	public HandlerFactory(a_2<SecureControlPoint> sourceProvider) {
		this.sourceProvider = sourceProvider;
	}

	public static HandlerFactory create(a_2<SecureControlPoint> sourceProvider) {
		return new HandlerFactory(sourceProvider);
	}

	public static PublicKeyExchanger newInstance(SecureControlPoint source) {
		return new PublicKeyExchanger(source);
	}

	@Override
	public PublicKeyExchanger get() {
		// Each call creates a new PublicKeyExchanger around whatever SecureControlPoint the
		// provider returns at that time.
		return newInstance(sourceProvider.get());
	}
}
