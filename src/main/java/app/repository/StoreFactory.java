/*
 * Makes an AvailablePackagesFetcher around a KeyedRepository. get asks the provider for a
 * repository, and newInstance wraps it in a new fetcher each time.
 */
package app.repository;

import com.pririrex.minimed.data.repository.KeyedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<AvailablePackagesFetcher> {
    private final Provider<KeyedRepository> repositoryProvider;

    public StoreFactory(Provider<KeyedRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static StoreFactory create(Provider<KeyedRepository> repositoryProvider) {
        return new StoreFactory(repositoryProvider);
    }

    /**
     * It calls the AvailablePackagesFetcher constructor directly, so every call returns a new
     * object and never null.
     */
    public static AvailablePackagesFetcher newInstance(KeyedRepository arg0) {
        return new AvailablePackagesFetcher(arg0);
    }

    @Override
    public AvailablePackagesFetcher get() {
        return newInstance(repositoryProvider.get());
    }
}
