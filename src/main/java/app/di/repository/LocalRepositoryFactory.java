/*
 * Dagger factory for DownloadUpdateCompletedUseCase, built from two summary use cases. On each
 * get() the transferred-package summary use case and the check-for-update summary use case are
 * fetched from their providers and passed to the constructor in that order.
 */
package app.di.repository;

import app.di.factories.GetCheckForUpdateSummaryUseCase;
import app.di.factories2.GetCheckTransferredPackageSummaryUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A factory creating {@link DownloadUpdateCompletedUseCase}.
 */
public final class LocalRepositoryFactory implements Factory<DownloadUpdateCompletedUseCase> {
	private final Provider<GetCheckTransferredPackageSummaryUseCase> dataProvider;
	private final Provider<GetCheckForUpdateSummaryUseCase> dbProvider;

	public LocalRepositoryFactory(
			Provider<GetCheckTransferredPackageSummaryUseCase> dataProvider,
			Provider<GetCheckForUpdateSummaryUseCase> dbProvider) {
		this.dataProvider = dataProvider;
		this.dbProvider = dbProvider;
	}

	public static LocalRepositoryFactory create(
			Provider<GetCheckTransferredPackageSummaryUseCase> dataProvider,
			Provider<GetCheckForUpdateSummaryUseCase> dbProvider) {
		return new LocalRepositoryFactory(dataProvider, dbProvider);
	}

	public static DownloadUpdateCompletedUseCase newInstance(
			GetCheckTransferredPackageSummaryUseCase data,
			GetCheckForUpdateSummaryUseCase db) {
		// The transferred-package summary goes first and the check-for-update summary second, and
		// swapping them is a compile error because their types differ.
		return new DownloadUpdateCompletedUseCase(data, db);
	}

	@Override
	public DownloadUpdateCompletedUseCase get() {
		// Both providers are queried on every call, so each get() yields a separate
		// DownloadUpdateCompletedUseCase.
		return newInstance(dataProvider.get(), dbProvider.get());
	}
}
