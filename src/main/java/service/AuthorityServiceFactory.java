package service;

import securesession.EnrollmentApi;
import securesession.EnrollmentApiClient;

/**
 * Authority Service Factory
 *
 */
public final class AuthorityServiceFactory implements ej.d_2<EnrollmentApi> {
    private final ServiceSelector selector;
    private final ik.a_2<EnrollmentApiClient> authorityProvider;
    private final ik.a_2<SimulatedAuthorityService> simulatedProvider;

    public AuthorityServiceFactory(ServiceSelector selector, ik.a_2<EnrollmentApiClient> authorityProvider, ik.a_2<SimulatedAuthorityService> simulatedProvider) {
        this.selector = selector;
        this.authorityProvider = authorityProvider;
        this.simulatedProvider = simulatedProvider;
    }

    public static AuthorityServiceFactory create(ServiceSelector selector, ik.a_2<EnrollmentApiClient> authorityProvider, ik.a_2<SimulatedAuthorityService> simulatedProvider) {
        return new AuthorityServiceFactory(selector, authorityProvider, simulatedProvider);
    }

    /**
     * Static so the same selection can be made without a factory instance. The selector decides
     * which provider is used.
     */
    public static EnrollmentApi provideAuthorityService(ServiceSelector selector, bj.a_2<EnrollmentApiClient> authorityProvider, bj.a_2<SimulatedAuthorityService> simulatedProvider) {
        return ej.g_2.f(selector.createAuthorityService(authorityProvider, simulatedProvider));
    }

    /**
     * Builds through the selector again on every call. Repeated calls may return new instances.
     */
    @Override
    public EnrollmentApi get() {
        return provideAuthorityService(this.selector, ej.c_2.a(authorityProvider), ej.c_2.a(simulatedProvider));
    }
}
