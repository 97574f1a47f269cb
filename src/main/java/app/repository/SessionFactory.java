package app.repository;

import com.pririrex.minimed.data.repository.KeyedRepository;

import config.ConfigHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a HistoryCache from a ConfigHolder and a KeyedRepository.
 */
public final class SessionFactory implements Factory<HistoryCache> {
    private final Provider<ConfigHolder> sessionProvider;
    private final Provider<KeyedRepository> repositoryProvider;

    public SessionFactory(Provider<ConfigHolder> sessionProvider, Provider<KeyedRepository> repositoryProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SessionFactory create(Provider<ConfigHolder> sessionProvider, Provider<KeyedRepository> repositoryProvider) {
        return new SessionFactory(sessionProvider, repositoryProvider);
    }

    public static HistoryCache newInstance(ConfigHolder arg0, KeyedRepository arg1) {
        return new HistoryCache(arg0, arg1);
    }

    @Override
    public HistoryCache get() {
        // Nothing is cached here: each call fetches both dependencies again and returns a new
        // HistoryCache.
        return newInstance(sessionProvider.get(), repositoryProvider.get());
    }
}
