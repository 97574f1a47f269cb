/*
 * Chooses between real and simulated service implementations using a single flag that is fixed at
 * construction. Each create method takes both candidates as dagger Lazy values and calls get on
 * only the one that matches the flag, so the other is never built.
 */
package service;

import app.network.retry.NetworkRetryPolicy;
import app.network.retry.RetryPolicy;

import securesession.EnrollmentApi;
import securesession.EnrollmentApiClient;
import securesession.SecureSessionApi;
import securesession.SecureSessionService;

/**
 * Selects between the real and the simulated services.
 *
 */
public class ServiceSelector {
    private final boolean simulated;

    public ServiceSelector(boolean simulated) {
        this.simulated = simulated;
    }

    /**
     * Exposes the network retry policy as a retry policy.
     */
    static RetryPolicy toService(NetworkRetryPolicy retrofitService) {
        // Compiles only because NetworkRetryPolicy is assignable to RetryPolicy. No conversion or
        // wrapping takes place.
        return retrofitService;
    }

    EnrollmentApi createAuthorityService(dagger.Lazy<EnrollmentApiClient> authorityService, dagger.Lazy<SimulatedAuthorityService> simulatedService) {
        // With simulated true, only simulatedService.get() runs. With simulated false, only
        // authorityService.get() runs.
        return simulated ? simulatedService.get() : authorityService.get();
    }

    SecureSessionApi createSessionService(dagger.Lazy<SecureSessionService> sessionService, dagger.Lazy<SimulatedSessionService> simulatedService) {
        return simulated ? simulatedService.get() : sessionService.get();
    }

    /**
     * The selection logic is the same as createSessionService, so both token and session bindings
     * resolve to the same kind of implementation for a given flag.
     */
    SecureSessionApi createTokenService(dagger.Lazy<SecureSessionService> sessionService, dagger.Lazy<SimulatedSessionService> simulatedService) {
        return simulated ? simulatedService.get() : sessionService.get();
    }

}
