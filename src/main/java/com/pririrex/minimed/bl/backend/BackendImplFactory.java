package com.pririrex.minimed.bl.backend;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.api.PublicApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import analytics2.AppAnalyticsTracker;

import auth.AuthService;

import periodic.SimulatedWhitelistReader;

import dagger.Lazy;

import dagger.internal.DoubleCheck;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new BackendImpl. Every provider except the tracker's is resolved immediately
 * at that point.
 */
public final class BackendImplFactory implements Factory<BackendImpl> {
    private final Provider<SyvaDorApi> syvaDorApi;
    private final Provider<PublicApi> publicApi;
    private final Provider<TypedRepository> repository;
    private final Provider<ParametersForTesting> parametersForTesting;
    private final Provider<AppAnalyticsTracker> sessionProvider;
    private final Provider<SimulatedWhitelistReader> simulatedConfigurations;
    private final Provider<AuthService> authRepository;

    public BackendImplFactory(Provider<SyvaDorApi> syvaDorApi,
                              Provider<PublicApi> publicApi,
                              Provider<TypedRepository> repository,
                              Provider<ParametersForTesting> parametersForTesting,
                              Provider<AppAnalyticsTracker> sessionProvider,
                              Provider<SimulatedWhitelistReader> simulatedConfigurations,
                              Provider<AuthService> authRepository) {
        this.syvaDorApi = syvaDorApi;
        this.publicApi = publicApi;
        this.repository = repository;
        this.parametersForTesting = parametersForTesting;
        this.sessionProvider = sessionProvider;
        this.simulatedConfigurations = simulatedConfigurations;
        this.authRepository = authRepository;
    }

    public static BackendImplFactory create(Provider<SyvaDorApi> syvaDorApi,
                                            Provider<PublicApi> publicApi,
                                            Provider<TypedRepository> repository,
                                            Provider<ParametersForTesting> parametersForTesting,
                                            Provider<AppAnalyticsTracker> sessionProvider,
                                            Provider<SimulatedWhitelistReader> simulatedConfigurations,
                                            Provider<AuthService> authRepository) {
        return new BackendImplFactory(syvaDorApi, publicApi, repository, parametersForTesting, sessionProvider, simulatedConfigurations, authRepository);
    }

    /**
     * Takes a Lazy rather than a Provider, so callers can pass any deferred tracker. The
     * constructor it calls is protected, which is reachable here because both classes share a
     * package.
     */
    public static BackendImpl newInstance(SyvaDorApi syvaDorApi,
                                          PublicApi publicApi,
                                          TypedRepository repository,
                                          ParametersForTesting parametersForTesting,
                                          Lazy<AppAnalyticsTracker> sessionProvider,
                                          SimulatedWhitelistReader simulatedConfigurations,
                                          AuthService authRepository) {
        return new BackendImpl(syvaDorApi, publicApi, repository, parametersForTesting, sessionProvider, simulatedConfigurations, authRepository);
    }

    @Override
    public BackendImpl get() {
        // DoubleCheck.lazy wraps the tracker provider so it is asked at most once. That happens
        // only when BackendImpl first calls get() on it, which occurs only in invalidateSession.
        return newInstance(syvaDorApi.get(), publicApi.get(), repository.get(), parametersForTesting.get(), DoubleCheck.lazy(sessionProvider), simulatedConfigurations.get(), authRepository.get());
    }
}
