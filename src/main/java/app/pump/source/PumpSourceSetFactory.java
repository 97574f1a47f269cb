package app.pump.source;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import sakeport.SakePortCharacteristic;

public final class PumpSourceSetFactory implements Factory<GattService> {
    private final PumpSourceModule module;
    private final Provider<GattServer> gattServer;
    private final Provider<SakePortCharacteristic> sakePort;

    public PumpSourceSetFactory(PumpSourceModule module, Provider<GattServer> gattServer,
            Provider<SakePortCharacteristic> sakePort) {
        this.module = module;
        this.gattServer = gattServer;
        this.sakePort = sakePort;
    }

    @Override
    public GattService get() {
        return Preconditions.checkNotNullFromProvides(module.createSakeService(gattServer.get(), sakePort.get()));
    }

    public static PumpSourceSetFactory create(PumpSourceModule module, Provider<GattServer> gattServer,
            Provider<SakePortCharacteristic> sakePort) {
        return new PumpSourceSetFactory(module, gattServer, sakePort);
    }
}
