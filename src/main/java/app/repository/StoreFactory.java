package app.repository;

import com.pririrex.minimed.data.repository.KeyedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Builds an AvailablePackagesFetcher over a KeyedRepository.
 */
public final class StoreFactory implements d_2<AvailablePackagesFetcher> {
    private final a_2<KeyedRepository> repositoryProvider;

    public StoreFactory(a_2<KeyedRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static StoreFactory create(a_2<KeyedRepository> repositoryProvider) {
        return new StoreFactory(repositoryProvider);
    }

    public static AvailablePackagesFetcher newInstance(KeyedRepository arg0) {
        return new AvailablePackagesFetcher(arg0);
    }

    @Override
    public AvailablePackagesFetcher get() {
        // Each call fetches the repository again and returns a new fetcher; nothing is cached.
        return newInstance(repositoryProvider.get());
    }
}
