package app.di4;

import crypto2.KeyManager;
import java.util.Base64;

/**
 * Supplies the KeyManager by running the decoder from the provider through
 * AppModule.provideDecoderHelper.
 */
public final class DecoderBoundFactory implements ej.d_2<KeyManager> {
    private final ik.a_2<Base64.Decoder> decoderProvider;

    public DecoderBoundFactory(ik.a_2<Base64.Decoder> decoderProvider) {
        this.decoderProvider = decoderProvider;
    }

    public static DecoderBoundFactory create(ik.a_2<Base64.Decoder> decoderProvider) {
        return new DecoderBoundFactory(decoderProvider);
    }

    /**
     * Static, so a caller that already holds a decoder can build the key without a factory
     * instance.
     */
    public static KeyManager provideSignatureKey(final Base64.Decoder decoder) {
        return ej.g_2.f(AppModule.provideDecoderHelper(decoder));

    }

    @Override
    public KeyManager get(){
        return provideSignatureKey(this.decoderProvider.get());
    }
}
