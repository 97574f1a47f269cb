package app.pairing.session;

import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeHandshakeManagerImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairingSessionFactory implements Factory<PairingSession> {
    private final Provider<SakeHandshakeManagerImpl> handshakeManager;

    public PairingSessionFactory(Provider<SakeHandshakeManagerImpl> handshakeManager) {
        this.handshakeManager = handshakeManager;
    }

    @Override
    public PairingSession get() {
        return SakeModule.provideEncryptor(handshakeManager.get());
    }

    public static PairingSessionFactory create(Provider<SakeHandshakeManagerImpl> handshakeManager) {
        return new PairingSessionFactory(handshakeManager);
    }
}
