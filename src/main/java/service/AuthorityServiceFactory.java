/*
 * Dagger factory for EnrollmentApi that lets ServiceSelector choose between the real enrollment
 * client and the simulated authority service. Both providers are wrapped as lazies, so only the
 * one the selector chooses is ever asked for an object.
 */
package service;

import securesession.EnrollmentApi;
import securesession.EnrollmentApiClient;

/**
 * Authority Service Factory
 *
 */
public final class AuthorityServiceFactory implements dagger.internal.Factory<EnrollmentApi> {
    private final ServiceSelector selector;
    private final javax.inject.Provider<EnrollmentApiClient> authorityProvider;
    private final javax.inject.Provider<SimulatedAuthorityService> simulatedProvider;

    public AuthorityServiceFactory(ServiceSelector selector, javax.inject.Provider<EnrollmentApiClient> authorityProvider, javax.inject.Provider<SimulatedAuthorityService> simulatedProvider) {
        this.selector = selector;
        this.authorityProvider = authorityProvider;
        this.simulatedProvider = simulatedProvider;
    }

    public static AuthorityServiceFactory create(ServiceSelector selector, javax.inject.Provider<EnrollmentApiClient> authorityProvider, javax.inject.Provider<SimulatedAuthorityService> simulatedProvider) {
        return new AuthorityServiceFactory(selector, authorityProvider, simulatedProvider);
    }

    public static EnrollmentApi provideAuthorityService(ServiceSelector selector, dagger.Lazy<EnrollmentApiClient> authorityProvider, dagger.Lazy<SimulatedAuthorityService> simulatedProvider) {
        // checkNotNullFromProvides throws a NullPointerException if the selected service is null,
        // so a null never reaches injection sites.
        return dagger.internal.Preconditions.checkNotNullFromProvides(selector.createAuthorityService(authorityProvider, simulatedProvider));
    }

    @Override
    public EnrollmentApi get() {
        // New lazies are made on every get, so their memoisation lasts only for this one call. The
        // provider that is not selected is never invoked.
        return provideAuthorityService(this.selector, dagger.internal.DoubleCheck.lazy(authorityProvider), dagger.internal.DoubleCheck.lazy(simulatedProvider));
    }
}
