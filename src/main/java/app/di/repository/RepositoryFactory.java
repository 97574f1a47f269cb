/*
 * Dagger factory that assembles an UpdateStateProvider from four update-stage use cases and a
 * ThrowableMapper. On each get() it fetches the completed-flag check, download-completed,
 * install-completed and post-update-completed use cases plus the mapper from providers, and passes
 * them to the constructor in that fixed order. newInstance offers the same construction with the
 * dependencies given directly.
 */
package app.di.repository;

import app.di.factories.GetCheckForUpdateCompletedFlagUseCase;
import app.errors.ThrowableMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A factory creating {@link UpdateStateProvider}.
 */
public final class RepositoryFactory implements Factory<UpdateStateProvider> {
	private final Provider<GetCheckForUpdateCompletedFlagUseCase> sessionProvider;

	private final Provider<DownloadUpdateCompletedUseCase> storeProvider;

	private final Provider<IsInstallUpdateCompletedUseCase> clientProvider;

	private final Provider<IsPostUpdateCompletedUseCase> cacheProvider;

	/**
	 * Supplies the ThrowableMapper, which is the final constructor argument after the four use
	 * cases.
	 */
	private final Provider<ThrowableMapper> bleProvider;

	public RepositoryFactory(
			Provider<GetCheckForUpdateCompletedFlagUseCase> sessionProvider,
			Provider<DownloadUpdateCompletedUseCase> storeProvider,
			Provider<IsInstallUpdateCompletedUseCase> clientProvider,
			Provider<IsPostUpdateCompletedUseCase> cacheProvider,
			Provider<ThrowableMapper> bleProvider) {
		this.sessionProvider = sessionProvider;
		this.storeProvider = storeProvider;
		this.clientProvider = clientProvider;
		this.cacheProvider = cacheProvider;
		this.bleProvider = bleProvider;
	}

	public static RepositoryFactory create(
			Provider<GetCheckForUpdateCompletedFlagUseCase> sessionProvider,
			Provider<DownloadUpdateCompletedUseCase> storeProvider,
			Provider<IsInstallUpdateCompletedUseCase> clientProvider,
			Provider<IsPostUpdateCompletedUseCase> cacheProvider,
			Provider<ThrowableMapper> bleProvider) {
		return new RepositoryFactory(
				sessionProvider,
				storeProvider,
				clientProvider,
				cacheProvider,
				bleProvider);
	}

	public static UpdateStateProvider newInstance(
			GetCheckForUpdateCompletedFlagUseCase session,
			DownloadUpdateCompletedUseCase store,
			IsInstallUpdateCompletedUseCase client,
			IsPostUpdateCompletedUseCase cache,
			ThrowableMapper ble) {
		// Positional order is session, store, client, cache, ble. Every parameter has a distinct
		// type, so the compiler rejects a misordered call.
		return new UpdateStateProvider(session, store, client, cache, ble);
	}

	@Override
	public UpdateStateProvider get() {
		// All five providers are resolved left to right on each call, and no instance is cached,
		// so every get() returns a new UpdateStateProvider.
		return newInstance(
				sessionProvider.get(),
				storeProvider.get(),
				clientProvider.get(),
				cacheProvider.get(),
				bleProvider.get());
	}
}
