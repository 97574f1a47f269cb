package app.di.repository;

import app.di.factories.GetCheckForUpdateCompletedFlagUseCase;
import app.errors.ThrowableMapper;

import ej.d_2;
import ik.a_2;

/**
 * A factory creating {@link UpdateStateProvider}.
 */
public final class RepositoryFactory implements d_2<UpdateStateProvider> {
	/**
	 * All five providers are resolved only in get(), each exactly once per call.
	 */
	private final a_2<GetCheckForUpdateCompletedFlagUseCase> sessionProvider;

	private final a_2<DownloadUpdateCompletedUseCase> storeProvider;

	private final a_2<IsInstallUpdateCompletedUseCase> clientProvider;

	private final a_2<IsPostUpdateCompletedUseCase> cacheProvider;

	private final a_2<ThrowableMapper> bleProvider;

	public RepositoryFactory(
			a_2<GetCheckForUpdateCompletedFlagUseCase> sessionProvider,
			a_2<DownloadUpdateCompletedUseCase> storeProvider,
			a_2<IsInstallUpdateCompletedUseCase> clientProvider,
			a_2<IsPostUpdateCompletedUseCase> cacheProvider,
			a_2<ThrowableMapper> bleProvider) {
		this.sessionProvider = sessionProvider;
		this.storeProvider = storeProvider;
		this.clientProvider = clientProvider;
		this.cacheProvider = cacheProvider;
		this.bleProvider = bleProvider;
	}

	public static RepositoryFactory create(
			a_2<GetCheckForUpdateCompletedFlagUseCase> sessionProvider,
			a_2<DownloadUpdateCompletedUseCase> storeProvider,
			a_2<IsInstallUpdateCompletedUseCase> clientProvider,
			a_2<IsPostUpdateCompletedUseCase> cacheProvider,
			a_2<ThrowableMapper> bleProvider) {
		return new RepositoryFactory(
				sessionProvider,
				storeProvider,
				clientProvider,
				cacheProvider,
				bleProvider);
	}

	/**
	 * Argument order must follow the UpdateStateProvider constructor: session, store, client,
	 * cache, ble. All five types differ, so a swap fails to compile rather than wiring silently.
	 */
	public static UpdateStateProvider newInstance(
			GetCheckForUpdateCompletedFlagUseCase session,
			DownloadUpdateCompletedUseCase store,
			IsInstallUpdateCompletedUseCase client,
			IsPostUpdateCompletedUseCase cache,
			ThrowableMapper ble) {
		return new UpdateStateProvider(session, store, client, cache, ble);
	}

	@Override
	public UpdateStateProvider get() {
		// Java evaluates arguments left to right, so the providers are called in declaration
		// order. Each call yields a new UpdateStateProvider.
		return newInstance(
				sessionProvider.get(),
				storeProvider.get(),
				clientProvider.get(),
				cacheProvider.get(),
				bleProvider.get());
	}
}
