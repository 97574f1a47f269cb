package app.firmwareupdate;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Despite its name, this builds a HistoryCache from a Context.
 */
public final class ContextBoundProviderFactory implements Factory<HistoryCache> {
    private final Provider<Context> contextProvider;

    public ContextBoundProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundProviderFactory create(Provider<Context> contextProvider) {
        return new ContextBoundProviderFactory(contextProvider);
    }

    public static HistoryCache newInstance(Context context) {
        return new HistoryCache(context);
    }

    @Override
    public HistoryCache get() {
        // A new HistoryCache per call; nothing is cached.
        return newInstance(contextProvider.get());
    }
}
