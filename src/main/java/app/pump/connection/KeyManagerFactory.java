package app.pump.connection;

import crypto2.KeyManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Base64;
import javax.inject.Provider;

public final class KeyManagerFactory implements Factory<KeyManager> {
    private final Provider<Base64.Decoder> decoder;

    public KeyManagerFactory(Provider<Base64.Decoder> decoder) {
        this.decoder = decoder;
    }

    @Override
    public KeyManager get() {
        return Preconditions.checkNotNullFromProvides(ConnectModule.provideDecoderWrapper(decoder.get()));
    }

    public static KeyManagerFactory create(Provider<Base64.Decoder> decoder) {
        return new KeyManagerFactory(decoder);
    }
}
