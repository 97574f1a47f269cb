/*
 * Dagger factory that exposes a SakeHandshakeManagerImpl as a PairingSession;
 * SakeModule.provideEncryptor returns its argument, so the session is the manager itself.
 */
package app.pairing.session;

import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeHandshakeManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SakeEncryptorFactory implements Factory<PairingSession> {
    private final Provider<SakeHandshakeManagerImpl> sakeProvider;

    public SakeEncryptorFactory(Provider<SakeHandshakeManagerImpl> sakeProvider) {
        this.sakeProvider = sakeProvider;
    }

    public static SakeEncryptorFactory create(Provider<SakeHandshakeManagerImpl> sakeProvider) {
        return new SakeEncryptorFactory(sakeProvider);
    }

    public static PairingSession provideEncryptor(SakeHandshakeManagerImpl sake) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SakeModule.provideEncryptor(sake));
    }

    @Override
    public PairingSession get() {
        // Resolves the manager on every call; whether calls share one instance depends only on
        // sakeProvider.
        return provideEncryptor(sakeProvider.get());
    }
}
