package app.di.repository;

import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;
import ik.a_2;

/**
 * A factory creating {@link IsInstallUpdateCompletedUseCase}.
 */
public final class InstallUpdateCompletedFactory implements d_2<IsInstallUpdateCompletedUseCase> {
	/**
	 * The repository is fetched from its provider on every get() rather than captured once at
	 * construction.
	 */
	private final a_2<TypedRepository> repositoryProvider;

	public InstallUpdateCompletedFactory(a_2<TypedRepository> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	public static InstallUpdateCompletedFactory create(a_2<TypedRepository> repositoryProvider) {
		return new InstallUpdateCompletedFactory(repositoryProvider);
	}

	/**
	 * Builds the use case straight from a repository without going through the provider.
	 */
	public static IsInstallUpdateCompletedUseCase newInstance(TypedRepository repository) {
		return new IsInstallUpdateCompletedUseCase(repository);
	}

	@Override
	public IsInstallUpdateCompletedUseCase get() {
		return newInstance(repositoryProvider.get());
	}
}
