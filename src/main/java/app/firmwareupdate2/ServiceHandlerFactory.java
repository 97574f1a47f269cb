/*
 * Dagger Factory that produces an IsUpdateCompletedUseCase whose only dependency is a
 * GetCheckInstalledPackageSummaryUseCase. The field named repositoryProvider holds the provider of
 * that use case. get() resolves it and hands the instance to newInstance, creating a new
 * IsUpdateCompletedUseCase on each call.
 */
package app.firmwareupdate2;

import app.firmware.GetCheckInstalledPackageSummaryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceHandlerFactory implements Factory<IsUpdateCompletedUseCase> {
    private final Provider<GetCheckInstalledPackageSummaryUseCase> repositoryProvider;

    public ServiceHandlerFactory(
            Provider<GetCheckInstalledPackageSummaryUseCase> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ServiceHandlerFactory create(
            Provider<GetCheckInstalledPackageSummaryUseCase> repositoryProvider) {
        return new ServiceHandlerFactory(repositoryProvider);
    }

    public static IsUpdateCompletedUseCase newInstance(
            GetCheckInstalledPackageSummaryUseCase getCheckInstalledPackageSummaryUseCase) {
        return new IsUpdateCompletedUseCase(getCheckInstalledPackageSummaryUseCase);
    }

    @Override
    public IsUpdateCompletedUseCase get() {
        return newInstance(repositoryProvider.get());
    }
}
