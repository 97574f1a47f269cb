/*
 * Dagger factory that builds an IsPostUpdateCompletedUseCase around a
 * GetCheckInstalledPackageSummaryUseCase fetched from a provider on every get(). newInstance lets
 * callers supply that use case directly.
 */
package app.di.repository;

import app.firmware.GetCheckInstalledPackageSummaryUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A factory creating {@link IsPostUpdateCompletedUseCase}.
 */
public final class ServiceSettingsFactory implements Factory<IsPostUpdateCompletedUseCase> {
	private final Provider<GetCheckInstalledPackageSummaryUseCase> inputProvider;

	public ServiceSettingsFactory(Provider<GetCheckInstalledPackageSummaryUseCase> inputProvider) {
		this.inputProvider = inputProvider;
	}

	public static ServiceSettingsFactory create(Provider<GetCheckInstalledPackageSummaryUseCase> inputProvider) {
		return new ServiceSettingsFactory(inputProvider);
	}

	public static IsPostUpdateCompletedUseCase newInstance(GetCheckInstalledPackageSummaryUseCase input) {
		return new IsPostUpdateCompletedUseCase(input);
	}

	@Override
	public IsPostUpdateCompletedUseCase get() {
		// A new use case is created per call, wrapping whatever installed-package summary use case
		// the provider returns at that moment.
		return newInstance(inputProvider.get());
	}
}
