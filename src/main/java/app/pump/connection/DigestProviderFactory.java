package app.pump.connection;

import crypto2.DigestProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigestProviderFactory implements Factory<DigestProvider> {

    public DigestProviderFactory() {
    }

    @Override
    public DigestProvider get() {
        return Preconditions.checkNotNullFromProvides(ConnectModule.provideFactory());
    }

    public static DigestProviderFactory create() {
        return new DigestProviderFactory();
    }
}
