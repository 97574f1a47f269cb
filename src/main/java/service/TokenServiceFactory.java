package service;

import securesession.SecureSessionApi;
import securesession.SecureSessionService;

/**
 * Service Factory class providing the token service
 *
 */
public final class TokenServiceFactory implements ej.d_2<SecureSessionApi> {
    private final ServiceSelector selector;
    private final ik.a_2<SecureSessionService> sessionServiceProvider;
    private final ik.a_2<SimulatedSessionService> simulatedSessionProvider;

    public TokenServiceFactory(ServiceSelector selector, ik.a_2<SecureSessionService> sessionServiceProvider, ik.a_2<SimulatedSessionService> simulatedSessionProvider) {
        this.selector = selector;
        this.sessionServiceProvider = sessionServiceProvider;
        this.simulatedSessionProvider = simulatedSessionProvider;
    }

    public static TokenServiceFactory create(ServiceSelector selector, ik.a_2<SecureSessionService> sessionServiceProvider, ik.a_2<SimulatedSessionService> simulatedSessionProvider) {
        return new TokenServiceFactory(selector, sessionServiceProvider, simulatedSessionProvider);
    }

    /**
     * Static entry point. Only the provider the selector picks is requested.
     */
    public static SecureSessionApi provideTokenService(ServiceSelector selector, bj.a_2<SecureSessionService> sessionServiceProvider, bj.a_2<SimulatedSessionService> simulatedSessionProvider) {
        return ej.g_2.f(selector.createTokenService(sessionServiceProvider, simulatedSessionProvider));
    }

    /**
     * Selects again on every call. Nothing is cached by this factory.
     */
    @Override
    public SecureSessionApi get() {
        return provideTokenService(this.selector, ej.c_2.a(this.sessionServiceProvider), ej.c_2.a(this.simulatedSessionProvider));
    }
}
