package app.metadata;

import com.google.gson.Gson;

import ej.d_2;

import ik.a_2;

/**
 * Each get() fetches a Gson from the provider at that call and wraps it in a new
 * JsonMetadataParser.
 */
public final class ConverterFactory implements d_2<JsonMetadataParser> {
    private final a_2<Gson> gsonProvider;

    public ConverterFactory(a_2<Gson> provider) {
        this.gsonProvider = provider;
    }

    public static ConverterFactory create(a_2<Gson> provider) {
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
