/*
 * Dagger factory for the token SecureSessionApi binding, resolved through
 * ServiceSelector.createTokenService. That choice picks the real SecureSessionService or
 * SimulatedSessionService from the selector's flag, the same way as the session binding.
 */
package service;

import securesession.SecureSessionApi;
import securesession.SecureSessionService;

/**
 * Service Factory class providing the token service
 *
 */
public final class TokenServiceFactory implements dagger.internal.Factory<SecureSessionApi> {
    private final ServiceSelector selector;
    private final javax.inject.Provider<SecureSessionService> sessionServiceProvider;
    private final javax.inject.Provider<SimulatedSessionService> simulatedSessionProvider;

    public TokenServiceFactory(ServiceSelector selector, javax.inject.Provider<SecureSessionService> sessionServiceProvider, javax.inject.Provider<SimulatedSessionService> simulatedSessionProvider) {
        this.selector = selector;
        this.sessionServiceProvider = sessionServiceProvider;
        this.simulatedSessionProvider = simulatedSessionProvider;
    }

    public static TokenServiceFactory create(ServiceSelector selector, javax.inject.Provider<SecureSessionService> sessionServiceProvider, javax.inject.Provider<SimulatedSessionService> simulatedSessionProvider) {
        return new TokenServiceFactory(selector, sessionServiceProvider, simulatedSessionProvider);
    }

    public static SecureSessionApi provideTokenService(ServiceSelector selector, dagger.Lazy<SecureSessionService> sessionServiceProvider, dagger.Lazy<SimulatedSessionService> simulatedSessionProvider) {
        // Only the lazy the selector chooses is resolved. checkNotNullFromProvides throws a
        // NullPointerException if that implementation yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(selector.createTokenService(sessionServiceProvider, simulatedSessionProvider));
    }

    @Override
    public SecureSessionApi get() {
        // Each get wraps the providers in new lazies, so memoisation holds only within this call.
        // Repeated calls ask the selected provider again.
        return provideTokenService(this.selector, dagger.internal.DoubleCheck.lazy(this.sessionServiceProvider), dagger.internal.DoubleCheck.lazy(this.simulatedSessionProvider));
    }
}
