package app.di.repository;

import app.di.factories.GetCheckForUpdateSummaryUseCase;
import app.di.factories2.GetCheckTransferredPackageSummaryUseCase;

import ej.d_2;
import ik.a_2;

/**
 * A factory creating {@link DownloadUpdateCompletedUseCase}.
 */
public final class LocalRepositoryFactory implements d_2<DownloadUpdateCompletedUseCase> {
	/**
	 * Both providers are resolved only in get(). Every call produces a fresh
	 * DownloadUpdateCompletedUseCase.
	 */
	private final a_2<GetCheckTransferredPackageSummaryUseCase> dataProvider;
	private final a_2<GetCheckForUpdateSummaryUseCase> dbProvider;

	public LocalRepositoryFactory(
			a_2<GetCheckTransferredPackageSummaryUseCase> dataProvider,
			a_2<GetCheckForUpdateSummaryUseCase> dbProvider) {
		this.dataProvider = dataProvider;
		this.dbProvider = dbProvider;
	}

	public static LocalRepositoryFactory create(
			a_2<GetCheckTransferredPackageSummaryUseCase> dataProvider,
			a_2<GetCheckForUpdateSummaryUseCase> dbProvider) {
		return new LocalRepositoryFactory(dataProvider, dbProvider);
	}

	/**
	 * The transferred-package summary comes first and the update summary second. The two types
	 * differ, so the compiler checks this order.
	 */
	public static DownloadUpdateCompletedUseCase newInstance(
			GetCheckTransferredPackageSummaryUseCase data,
			GetCheckForUpdateSummaryUseCase db) {
		return new DownloadUpdateCompletedUseCase(data, db);
	}

	@Override
	public DownloadUpdateCompletedUseCase get() {
		return newInstance(dataProvider.get(), dbProvider.get());
	}
}
