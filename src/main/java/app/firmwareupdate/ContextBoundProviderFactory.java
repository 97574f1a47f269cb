package app.firmwareupdate;

import android.content.Context;

import ej.d_2;
import ik.a_2;

/**
 * Despite its name, this builds a HistoryCache from a Context.
 */
public final class ContextBoundProviderFactory implements d_2<HistoryCache> {
    private final a_2<Context> contextProvider;

    public ContextBoundProviderFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundProviderFactory create(a_2<Context> contextProvider) {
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
