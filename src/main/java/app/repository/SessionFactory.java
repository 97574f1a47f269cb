package app.repository;

import com.pririrex.minimed.data.repository.KeyedRepository;

import connectionapi.ConfigHolder;

import ej.d_2;

import ik.a_2;

/**
 * Builds a HistoryCache from a ConfigHolder and a KeyedRepository.
 */
public final class SessionFactory implements d_2<HistoryCache> {
    private final a_2<ConfigHolder> sessionProvider;
    private final a_2<KeyedRepository> repositoryProvider;

    public SessionFactory(a_2<ConfigHolder> sessionProvider, a_2<KeyedRepository> repositoryProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SessionFactory create(a_2<ConfigHolder> sessionProvider, a_2<KeyedRepository> repositoryProvider) {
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
