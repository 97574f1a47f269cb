package app.pump.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Base64;

public final class DecoderFactory implements Factory<Base64.Decoder> {

    public DecoderFactory() {
    }

    @Override
    public Base64.Decoder get() {
        return Preconditions.checkNotNullFromProvides(ConnectModule.provideDecoder());
    }

    public static DecoderFactory create() {
        return new DecoderFactory();
    }
}
