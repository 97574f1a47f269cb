package app.pump.connection;

import connection.api.SecureConnection;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pump.connect.PumpConnectionApiImpl;
import pump.connect.SimulatedPumpConnectionApi;

public final class SecureConnectionFactory implements Factory<SecureConnection> {
    private final ConnectionModule module;
    private final Provider<PumpConnectionApiImpl> pumpConnectionApi;
    private final Provider<SimulatedPumpConnectionApi> simulatedPumpConnectionApi;

    public SecureConnectionFactory(ConnectionModule module, Provider<PumpConnectionApiImpl> pumpConnectionApi, Provider<SimulatedPumpConnectionApi> simulatedPumpConnectionApi) {
        this.module = module;
        this.pumpConnectionApi = pumpConnectionApi;
        this.simulatedPumpConnectionApi = simulatedPumpConnectionApi;
    }

    @Override
    public SecureConnection get() {
        return Preconditions.checkNotNullFromProvides(module.providePumpConnectionApi(pumpConnectionApi, simulatedPumpConnectionApi));
    }

    public static SecureConnectionFactory create(ConnectionModule module, Provider<PumpConnectionApiImpl> pumpConnectionApi, Provider<SimulatedPumpConnectionApi> simulatedPumpConnectionApi) {
        return new SecureConnectionFactory(module, pumpConnectionApi, simulatedPumpConnectionApi);
    }
}
