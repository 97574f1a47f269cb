/*
 * Dagger Factory that builds an IsInstallUpdateInProgressUseCase from a FotaSession. The field
 * named repositoryProvider holds the FotaSession provider, and get() pulls the session from it to
 * construct a new use case around it.
 */
package app.firmwareupdate2;

import app.di.controller.FotaSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<IsInstallUpdateInProgressUseCase> {
    private final Provider<FotaSession> repositoryProvider;

    public ViewModelFactory(Provider<FotaSession> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ViewModelFactory create(Provider<FotaSession> repositoryProvider) {
        return new ViewModelFactory(repositoryProvider);
    }

    public static IsInstallUpdateInProgressUseCase newInstance(FotaSession fotaSession) {
        return new IsInstallUpdateInProgressUseCase(fotaSession);
    }

    @Override
    public IsInstallUpdateInProgressUseCase get() {
        return newInstance(repositoryProvider.get());
    }
}
