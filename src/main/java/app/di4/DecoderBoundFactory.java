/*
 * Produces a KeyManager from a Base64 decoder. Each get() fetches a decoder from the provider and
 * hands it to AppModule.provideDecoderHelper, and a null result is rejected with a
 * NullPointerException.
 */
package app.di4;

import crypto2.KeyManager;
import java.util.Base64;

public final class DecoderBoundFactory implements dagger.internal.Factory<KeyManager> {
    private final javax.inject.Provider<Base64.Decoder> decoderProvider;

    public DecoderBoundFactory(javax.inject.Provider<Base64.Decoder> decoderProvider) {
        this.decoderProvider = decoderProvider;
    }

    public static DecoderBoundFactory create(javax.inject.Provider<Base64.Decoder> decoderProvider) {
        return new DecoderBoundFactory(decoderProvider);
    }

    public static KeyManager provideSignatureKey(final Base64.Decoder decoder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideDecoderHelper(decoder));

    }

    @Override
    public KeyManager get(){
        return provideSignatureKey(this.decoderProvider.get());
    }
}
