package app.pump.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Base64;

public final class EncoderFactory implements Factory<Base64.Encoder> {

    public EncoderFactory() {
    }

    @Override
    public Base64.Encoder get() {
        return Preconditions.checkNotNullFromProvides(ConnectModule.provideEncoder());
    }

    public static EncoderFactory create() {
        return new EncoderFactory();
    }
}
