package analytics;

import android.content.Context;

import com.google.gson.Gson;

import ej.d_2;
import ik.a_2;

/**
 * Each get() builds a new AnalyticsMapping. Nothing is kept between calls, so callers needing one
 * shared instance must scope it elsewhere.
 */
public final class CacheStoreFactory implements d_2<AnalyticsMapping> {
    private final a_2<Context> contextProvider;
    private final a_2<Gson> gsonProvider;

    public CacheStoreFactory(a_2<Context> contextProvider, a_2<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    public static CacheStoreFactory create(a_2<Context> contextProvider,
            a_2<Gson> gsonProvider) {
        return new CacheStoreFactory(contextProvider, gsonProvider);
    }

    public static AnalyticsMapping newInstance(Context context, Gson gson) {
        return new AnalyticsMapping(context, gson);
    }

    @Override
    public AnalyticsMapping get() {
        // Both providers are queried on every call, so the Context and Gson are whatever they
        // return at that moment.
        return newInstance(contextProvider.get(), gsonProvider.get());
    }
}
