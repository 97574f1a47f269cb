/*
 * Dagger factory that builds an IsInstallUpdateCompletedUseCase around a TypedRepository taken
 * from a provider on each get(). newInstance lets callers pass the repository directly.
 */
package app.di.repository;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A factory creating {@link IsInstallUpdateCompletedUseCase}.
 */
public final class InstallUpdateCompletedFactory implements Factory<IsInstallUpdateCompletedUseCase> {
	private final Provider<TypedRepository> repositoryProvider;

	public InstallUpdateCompletedFactory(Provider<TypedRepository> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	public static InstallUpdateCompletedFactory create(Provider<TypedRepository> repositoryProvider) {
		return new InstallUpdateCompletedFactory(repositoryProvider);
	}

	public static IsInstallUpdateCompletedUseCase newInstance(TypedRepository repository) {
		return new IsInstallUpdateCompletedUseCase(repository);
	}

	@Override
	public IsInstallUpdateCompletedUseCase get() {
		// A new use case is constructed on every call and wraps whatever repository the provider
		// returns at that time.
		return newInstance(repositoryProvider.get());
	}
}
