package app.pairing.session;

import app.pump.connection.ConnectionModule;
import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeHandshakeManagerImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pump.connect.SimulatedPumpConnectionApi;

public final class PairingSessionFactory implements Factory<PairingSession> {
    private final ConnectionModule module;
    private final Provider<SakeHandshakeManagerImpl> handshakeManager;
    private final Provider<SimulatedPumpConnectionApi> simulatedPumpConnectionApi;

    public PairingSessionFactory(ConnectionModule module, Provider<SimulatedPumpConnectionApi> simulatedPumpConnectionApi,
                                 Provider<SakeHandshakeManagerImpl> handshakeManager) {
        this.module = module;
        this.handshakeManager = handshakeManager;
        this.simulatedPumpConnectionApi = simulatedPumpConnectionApi;
    }

    @Override
    public PairingSession get() {
        return Preconditions.checkNotNullFromProvides(module.providePairingSession(handshakeManager, simulatedPumpConnectionApi));
    }

    public static PairingSessionFactory create(ConnectionModule module, Provider<SimulatedPumpConnectionApi> simulatedPumpConnectionApi,
                                               Provider<SakeHandshakeManagerImpl> handshakeManager) {
        return new PairingSessionFactory(module, simulatedPumpConnectionApi, handshakeManager);
    }
}
