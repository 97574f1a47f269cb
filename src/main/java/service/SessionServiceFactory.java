package service;

import securesession.SecureSessionApi;
import securesession.SecureSessionService;

/**
 * Service Factory class providing the session service
 *
 */
public final class SessionServiceFactory implements ej.d_2<SecureSessionApi> {
    private final ServiceSelector selector;
    private final ik.a_2<SecureSessionService> sessionServiceProvider;
    private final ik.a_2<SimulatedSessionService> simulatedSessionProvider;

    public SessionServiceFactory(ServiceSelector selector, ik.a_2<SecureSessionService> sessionServiceProvider, ik.a_2<SimulatedSessionService> simulatedSessionProvider) {
        this.selector = selector;
        this.sessionServiceProvider = sessionServiceProvider;
        this.simulatedSessionProvider = simulatedSessionProvider;
    }

    public static SessionServiceFactory create(ServiceSelector selector, ik.a_2<SecureSessionService> sessionServiceProvider, ik.a_2<SimulatedSessionService> simulatedSessionProvider) {
        return new SessionServiceFactory(selector, sessionServiceProvider, simulatedSessionProvider);
    }

    /**
     * Static entry point. It delegates to ServiceSelector.createSessionService, which requests
     * only one of the two providers.
     */
    public static SecureSessionApi provideSessionService(ServiceSelector selector, bj.a_2<SecureSessionService> sessionServiceProvider, bj.a_2<SimulatedSessionService> simulatedSessionProvider) {
        return ej.g_2.f(selector.createSessionService(sessionServiceProvider, simulatedSessionProvider));
    }

    /**
     * Selects again on every call, so a new or different instance may be returned each time.
     */
    @Override
    public SecureSessionApi get() {
        return provideSessionService(this.selector, ej.c_2.a(this.sessionServiceProvider), ej.c_2.a(this.simulatedSessionProvider));
    }
}
