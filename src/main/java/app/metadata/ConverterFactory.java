/*
 * Dagger factory for JsonMetadataParser: each get() fetches a Gson from the held provider and
 * wraps it in a new parser, while createConverter lets callers that already hold a Gson skip the
 * provider.
 */
package app.metadata;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConverterFactory implements Factory<JsonMetadataParser> {
    private final Provider<Gson> gsonProvider;

    public ConverterFactory(Provider<Gson> provider) {
        this.gsonProvider = provider;
    }

    public static ConverterFactory create(Provider<Gson> provider) {
        return new ConverterFactory(provider);
    }

    public static JsonMetadataParser createConverter(Gson gson) {
        return new JsonMetadataParser(gson);
    }

    @Override
    public JsonMetadataParser get() {
        return createConverter(this.gsonProvider.get());
    }
}
