/*
 * Dagger factory for the session SecureSessionApi binding that lets
 * ServiceSelector.createSessionService choose between the real SecureSessionService and
 * SimulatedSessionService. Both providers are wrapped lazily so only the chosen implementation is
 * created.
 */
package service;

import securesession.SecureSessionApi;
import securesession.SecureSessionService;

/**
 * Service Factory class providing the session service
 *
 */
public final class SessionServiceFactory implements dagger.internal.Factory<SecureSessionApi> {
    private final ServiceSelector selector;
    private final javax.inject.Provider<SecureSessionService> sessionServiceProvider;
    private final javax.inject.Provider<SimulatedSessionService> simulatedSessionProvider;

    public SessionServiceFactory(ServiceSelector selector, javax.inject.Provider<SecureSessionService> sessionServiceProvider, javax.inject.Provider<SimulatedSessionService> simulatedSessionProvider) {
        this.selector = selector;
        this.sessionServiceProvider = sessionServiceProvider;
        this.simulatedSessionProvider = simulatedSessionProvider;
    }

    public static SessionServiceFactory create(ServiceSelector selector, javax.inject.Provider<SecureSessionService> sessionServiceProvider, javax.inject.Provider<SimulatedSessionService> simulatedSessionProvider) {
        return new SessionServiceFactory(selector, sessionServiceProvider, simulatedSessionProvider);
    }

    public static SecureSessionApi provideSessionService(ServiceSelector selector, dagger.Lazy<SecureSessionService> sessionServiceProvider, dagger.Lazy<SimulatedSessionService> simulatedSessionProvider) {
        // The selector decides which lazy to resolve. checkNotNullFromProvides then throws if that
        // implementation yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(selector.createSessionService(sessionServiceProvider, simulatedSessionProvider));
    }

    @Override
    public SecureSessionApi get() {
        // DoubleCheck.lazy memoises each provider only within this call. A later get builds fresh
        // lazies and asks the selected provider again, so sharing across calls depends on that
        // provider's binding.
        return provideSessionService(this.selector, dagger.internal.DoubleCheck.lazy(this.sessionServiceProvider), dagger.internal.DoubleCheck.lazy(this.simulatedSessionProvider));
    }
}
