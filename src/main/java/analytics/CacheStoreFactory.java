/*
 * Dagger factory that builds an AnalyticsMapping from a Context and a Gson held behind two
 * providers. get() asks both providers on every call and constructs a new object, while the static
 * newInstance lets callers pass the two dependencies in directly.
 */
package analytics;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheStoreFactory implements Factory<AnalyticsMapping> {
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    public CacheStoreFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    public static CacheStoreFactory create(Provider<Context> contextProvider,
            Provider<Gson> gsonProvider) {
        return new CacheStoreFactory(contextProvider, gsonProvider);
    }

    public static AnalyticsMapping newInstance(Context context, Gson gson) {
        return new AnalyticsMapping(context, gson);
    }

    @Override
    public AnalyticsMapping get() {
        // The Context provider is queried before the Gson provider because Java evaluates
        // arguments left to right, and no result is cached between calls.
        return newInstance(contextProvider.get(), gsonProvider.get());
    }
}
