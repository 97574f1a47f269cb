/*
 * Dagger factory that wraps a SecureControlPoint provider and, on each get(), builds a new
 * PublicKeyExchanger around whatever source the provider returns at that moment.
 */
package app.controlpoint;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A factory creating {@link PublicKeyExchanger}.
 */
public final class HandlerFactory implements Factory<PublicKeyExchanger> {
	private final Provider<SecureControlPoint> sourceProvider;

	public HandlerFactory(Provider<SecureControlPoint> sourceProvider) {
		this.sourceProvider = sourceProvider;
	}

	public static HandlerFactory create(Provider<SecureControlPoint> sourceProvider) {
		return new HandlerFactory(sourceProvider);
	}

	public static PublicKeyExchanger newInstance(SecureControlPoint source) {
		return new PublicKeyExchanger(source);
	}

	@Override
	public PublicKeyExchanger get() {
		// Two get() calls produce two distinct exchangers, which share a source only if the
		// provider returns the same object.
		return newInstance(sourceProvider.get());
	}
}
