package app.di.repository;

import app.firmware.GetCheckInstalledPackageSummaryUseCase;

import ej.d_2;
import ik.a_2;

/**
 * A factory creating {@link IsPostUpdateCompletedUseCase}.
 */
public final class ServiceSettingsFactory implements d_2<IsPostUpdateCompletedUseCase> {
	/**
	 * The use case is held as a provider and resolved only inside get(), never while this factory
	 * is being constructed.
	 */
	private final a_2<GetCheckInstalledPackageSummaryUseCase> inputProvider;

	public ServiceSettingsFactory(a_2<GetCheckInstalledPackageSummaryUseCase> inputProvider) {
		this.inputProvider = inputProvider;
	}

	public static ServiceSettingsFactory create(a_2<GetCheckInstalledPackageSummaryUseCase> inputProvider) {
		return new ServiceSettingsFactory(inputProvider);
	}

	public static IsPostUpdateCompletedUseCase newInstance(GetCheckInstalledPackageSummaryUseCase input) {
		return new IsPostUpdateCompletedUseCase(input);
	}

	@Override
	public IsPostUpdateCompletedUseCase get() {
		// A new IsPostUpdateCompletedUseCase is returned on every call.
		return newInstance(inputProvider.get());
	}
}
